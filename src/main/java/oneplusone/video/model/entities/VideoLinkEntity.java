/*
 * Pairs a video URL with its resolution label; there are no SerializedName keys and no setters, so
 * both values are fixed at construction.
 */
package oneplusone.video.model.entities;

import java.io.Serializable;

public class VideoLinkEntity implements Serializable {

    private String videoUrl;
    private String videoResolution;

    public VideoLinkEntity(String videoUrl, String videoResolution) {
        this.videoUrl = videoUrl;
        this.videoResolution = videoResolution;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    /**
     * Both values appear inside quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "VideoLinkEntity{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoResolution='" + videoResolution + '\'' +
                '}';
    }
}
