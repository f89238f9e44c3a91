/*
 * Holds one image URL per Android density bucket and picks the best available one for the current
 * screen.
 */
package oneplusone.video.model.entities;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageFullSizes implements Serializable{

    @SerializedName("hdpi")
    private String hdpi;

    @SerializedName("mdpi")
    private String mdpi;

    @SerializedName("xhdpi")
    private String xhdpi;

    @SerializedName("xxhdpi")
    private String xxhdpi;

    @SerializedName("xxxhdpi")
    private String xxxhdpi;

    /**
     * Matches densityDpi exactly against 160, 240, 480 and 640 (mdpi, hdpi, xxhdpi, xxxhdpi);
     * every other value, 320 included, takes the xhdpi-first default chain.
     */
    public String getImage(Resources resources) {
        int dpi = resources.getDisplayMetrics().densityDpi;
        switch (dpi) {
            case 160:
                // Each chain tries the matching bucket, then its neighbours, and returns null only
                // when all five are null; at 480 with xxhdpi missing and xhdpi set, xhdpi comes
                // back.
                return mdpi != null ? mdpi : hdpi != null ? hdpi : xhdpi != null ? xhdpi : xxhdpi != null ? xxhdpi : xxxhdpi;
            case 240:
                return hdpi != null ? hdpi : mdpi != null ? mdpi : xhdpi != null ? xhdpi : xxhdpi != null ? xxhdpi : xxxhdpi;
            case 480:
                return xxhdpi != null ? xxhdpi : xhdpi != null ? xhdpi : hdpi != null ? hdpi : mdpi != null ? mdpi : xxxhdpi;
            case 640:
                return xxxhdpi != null ? xxxhdpi : xxhdpi != null ? xxhdpi : xhdpi != null ? xhdpi : hdpi != null ? hdpi : mdpi;
            default:
                return xhdpi != null ? xhdpi : hdpi != null ? hdpi : mdpi != null ? mdpi : xxhdpi != null ? xxhdpi : xxxhdpi;
        }
    }



}
