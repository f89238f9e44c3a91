/*
 * Builds button backgrounds for polls and votes: gradient or solid fills with rounded corners
 * whose radius arrives in dp and is turned into pixels by dpToPx. The two state-list builders pair
 * an enabled fill with the same disabled look, a rounded shape with a fixed 2 dp outline. A
 * button's look therefore switches when its enabled flag changes. getGradientForVoteButton turns
 * poll-supplied color stops into a VoteButtonDrawable, and getRippleDrawable wraps a solid rounded
 * fill in a touch ripple.
 */
package oneplusone.video.utils.voteUtils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.ColorUtils;

import oneplusone.video.model.entities.general.GradientColor;
import oneplusone.video.model.entities.general.PollButtonGradient;

public class DrawableHelpers {

    /**
     * The enabled look is a left-to-right gradient running from normal to disabled, and corner is
     * given in dp.
     */
    public static StateListDrawable createButtonStateList(int normal, int disabled, Resources r, int corner) {
        int[] gradientColors = {normal, disabled};
        GradientDrawable enabledGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        float radii = dpToPx(corner);
        enabledGradient.setCornerRadius(radii);

        GradientDrawable disabledGradient = new GradientDrawable();
        disabledGradient.setCornerRadius(radii);
        disabledGradient.setStroke(dpToPx(2), Color.parseColor("#282828"));

        StateListDrawable states = new StateListDrawable();
        // The disabled entry has to come before the empty state set. StateListDrawable takes the
        // first matching entry, and an empty set matches every state, so the other order would
        // never show the disabled look.
        states.addState(new int[]{-android.R.attr.state_enabled}, disabledGradient);
        states.addState(new int[0], enabledGradient);

        return states;
    }

    public static StateListDrawable getGradientForVoteButton(PollButtonGradient gradient, int corner) {
        // Both arrays are sized from the stop list, so each stop yields one color and one offset
        // at the same index, which LinearGradient needs.
        int[] gradientColors = new int[gradient.getGradientColors().size()];
        float[] gradientWidthCoords = new float[gradient.getGradientColors().size()];

        for (int i = 0; i < gradientColors.length; i++) {
            GradientColor gradientColor = gradient.getGradientColors().get(i);

            // Alpha is a 0..1 fraction scaled to 0..255 and capped at the top: 0.5 gives
            // round(127.5) = 128, and 1.2 gives 306, which is cut to 255.
            gradientColors[i] = ColorUtils.setAlphaComponent(Color.parseColor(gradientColor.getColor()), (int) Math.min(Math.round(gradientColor.getAlpha() * 255.0), 255L));
            gradientWidthCoords[i] = gradient.getGradientColors().get(i).getWidthCoordinate();
        }

        // The drawable gets the corner radius already converted to pixels.
        VoteButtonDrawable drawable = new VoteButtonDrawable(gradientColors, gradientWidthCoords, dpToPx(corner));

        int strokeWidth = dpToPx(2);

        GradientDrawable disabledGradient = new GradientDrawable();
        disabledGradient.setCornerRadius(dpToPx(corner));
        disabledGradient.setStroke(strokeWidth, Color.parseColor("#282828"));

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, disabledGradient);
        states.addState(new int[0], drawable);

        return states;
    }

    public static int dpToPx(int dp) {
        // Truncates rather than rounds: 2 dp at density 2.625 is 5.25, which gives 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static RippleDrawable getRippleDrawable(int backgroundRes, int highlightRes, int corner) {

        // The ripple takes the highlight color when pressed, focused or activated, and the
        // background color otherwise; the last, empty state set is the fallback.
        ColorStateList pressedList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_activated},
                        new int[]{}
                },
                new int[]{
                        highlightRes,
                        highlightRes,
                        highlightRes,
                        backgroundRes
                }
        );
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(backgroundRes);

        float curvature = dpToPx(corner);
        colorDrawable.setCornerRadius(curvature);

        // With no mask layer, the ripple is confined to the rounded content drawable.
        return new RippleDrawable(pressedList, colorDrawable, null);
    }

}
