/*
 * Describes an advertising card as read by Gson: four long timing values (begin, end, show, skip),
 * a title and link url, an image url, three color strings and an integer font size. There are no
 * setters, so every value comes from deserialization. Absent numeric keys leave 0 and absent
 * string keys leave null.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertisingCard implements Serializable{

    /**
     * The unit of these four timing values is not set by this class; callers and the payload must
     * agree on it.
     */
    @SerializedName("begin_time")
    private long beginTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("show_time")
    private long showTime;

    @SerializedName("skip_time")
    private long skipTime;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("background_image_color")
    private String backgroundImageColor;

    @SerializedName("background_text_color")
    private String backgroundTextColor;

    @SerializedName("text_color")
    private String textColor;

    /**
     * Primitive int, so a missing "font_size" reads as 0 rather than null.
     */
    @SerializedName("font_size")
    private int fontSize;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getSkipTime() {
        return skipTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundImageColor() {
        return backgroundImageColor;
    }

    public String getBackgroundTextColor() {
        return backgroundTextColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getFontSize() {
        return fontSize;
    }
}
