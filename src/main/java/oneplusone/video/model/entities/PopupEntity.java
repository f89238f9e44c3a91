/*
 * Gson-mapped popup description: an image, title and subtitle, plus a button with its text, two
 * colours and an API URL.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java-serializable; every field is a long or a String, so no nested type has to be Serializable.
 */
public class PopupEntity implements Serializable {

    @SerializedName("id")
    private long id;
    /**
     * Colour strings pass through exactly as sent; nothing here parses or checks them.
     */
    @SerializedName("button_color")
    private String buttonColor;
    @SerializedName("button_active_color")
    private String buttonActiveColor;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("button_api_url")
    private String buttonApiUrl;
    /**
     * Free-form type text, unlike the enum kinds that cards use.
     */
    @SerializedName("type")
    private String type;

    public long getId() {
        return id;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonActiveColor() {
        return buttonActiveColor;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonApiUrl() {
        return buttonApiUrl;
    }

    public String getType() {
        return type;
    }
}
