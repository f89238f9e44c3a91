/*
 * Gson model for the content of one template block: a product id, title, text, media references
 * (background, image, logo, video), a theme name, and the label, link and colours of a buy-bundle
 * button. Every field is a String mapped by @SerializedName and returned by a plain getter. Absent
 * keys therefore come back as null, and colour or URL values are passed on without parsing.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockTemplateItemEntity implements Serializable {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("background")
    private String background;
    @SerializedName("image")
    private String image;
    @SerializedName("logo")
    private String logo;
    @SerializedName("theme")
    private String theme;
    @SerializedName("video")
    private String video;
    /**
     * The buy-bundle fields keep snake_case in both field and getter names, e.g.
     * getBuy_bundle_url(), and callers must use those exact names. Renaming them means updating
     * every caller, while the JSON mapping depends only on the annotation value.
     */
    @SerializedName("buy_bundle_button_title")
    private String buy_bundle_button_title;
    @SerializedName("buy_bundle_url")
    private String buy_bundle_url;
    @SerializedName("buy_bundle_button_text_color")
    private String buy_bundle_button_text_color;
    @SerializedName("buy_bundle_button_bg_color")
    private String buy_bundle_button_bg_color;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getBackground() {
        return background;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getTheme() {
        return theme;
    }

    public String getVideo() {
        return video;
    }

    public String getBuy_bundle_button_title() {
        return buy_bundle_button_title;
    }

    public String getBuy_bundle_url() {
        return buy_bundle_url;
    }

    public String getBuy_bundle_button_text_color() {
        return buy_bundle_button_text_color;
    }

    public String getBuy_bundle_button_bg_color() {
        return buy_bundle_button_bg_color;
    }
}
