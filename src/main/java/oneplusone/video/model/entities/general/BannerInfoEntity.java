/*
 * Reads the "show_banner" flag into a boxed Boolean, so the getter returns null, not false, when
 * the key is absent.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerInfoEntity implements Serializable {

    @SerializedName("show_banner")
    private Boolean shouldShowBanner;

    public Boolean getShouldShowBanner() {
        return shouldShowBanner;
    }
}
