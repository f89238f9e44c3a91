package oneplusone.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers: hashes for the verify tokens, screen sizes, dp to px conversions, text checks
 * and the status bar colour.
 */
public class OnePlusOneHelper {

    private OnePlusOneHelper() {
    }

    /**
     * Lower-case hex of the MD5 of the UTF-8 bytes, always 32 characters.
     */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    /**
     * Lower-case hex of the SHA-1 of the UTF-8 bytes, always 40 characters.
     */
    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Two digits per byte, so a leading zero is kept.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5 and SHA-1.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Width in pixels of the activity's display in its current orientation.
     */
    public static int obtainScreenWidth(Activity activity) {
        return obtainDisplayMetrics(activity).widthPixels;
    }

    /**
     * Height in pixels of the activity's display in its current orientation.
     */
    public static int obtainScreenHeight(Activity activity) {
        return obtainDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics obtainDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Width in pixels from the context's resources, for callers without an activity.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to px, truncating; 16dp at density 2.625 gives 42px.
     */
    public static int getPxFromDp(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Converts dp to px, rounding to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Converts dp to px from the screen's measured horizontal dpi rather than its density bucket.
     */
    public static int dpToPxByXdpi(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Paints the status bar with the given colour resource.
     */
    public static void toggleStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
