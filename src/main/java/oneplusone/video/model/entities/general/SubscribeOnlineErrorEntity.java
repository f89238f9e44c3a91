package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Panel shown instead of a live channel when the user's subscription does not cover it: an
 * optional background image, a title, a button (its title is a promo code that a tap copies) with
 * its colors, and a link under it. The colors are raw "#RRGGBB" strings.
 */
public class SubscribeOnlineErrorEntity implements Serializable {

    @SerializedName("background")
    private String background;

    @SerializedName("title")
    private String title;

    @SerializedName("button_title")
    private String buttonTitle;

    @SerializedName("button_main_color")
    private String buttonMainColor;

    @SerializedName("button_active_color")
    private String buttonActiveColor;

    @SerializedName("link_title")
    private String linkTitle;

    @SerializedName("link_url")
    private String linkUrl;

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonMainColor() {
        return buttonMainColor;
    }

    public String getButtonActiveColor() {
        return buttonActiveColor;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
