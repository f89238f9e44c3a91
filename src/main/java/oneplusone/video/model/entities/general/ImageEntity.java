/*
 * Holds a preview and a background image string as read by Gson. EpisodeEntity holds one of these
 * under its "images" key.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    @SerializedName("preview")
    private String preview;

    @SerializedName("background")
    private String background;

    public String getPreview() {
        return preview;
    }

    public String getBackground() {
        return background;
    }
}
