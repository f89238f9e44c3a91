/*
 * Holds a splash screen's image url, read from JSON key "url", and an int duration that reads 0
 * when absent.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SplashEntity implements Serializable {

    @SerializedName("url")
    private String imageUrl;

    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
