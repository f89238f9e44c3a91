/*
 * Holds an episode as read by Gson: title, duration, api url, images, a next-broadcast value,
 * availability, purchase status, label and publication date, and two viewed flags. getType folds
 * these into one int code. It checks viewed first, then currently viewed, then purchase state, so
 * a viewed episode reports 2 whatever its purchase status.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeEntity implements Serializable {

    @SerializedName("episode_title")
    private String episodeTitle;

    @SerializedName("episode_duration")
    private String episodeDuration;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("images")
    private ImageEntity image;

    /**
     * Primitive long, so an absent key reads as 0.
     */
    @SerializedName("next_broadcast_in")
    private long nextBroadcastIn;

    @SerializedName("is_available")
    private boolean isAvailable;

    @SerializedName("purchase_status")
    private String purchaseStatus;

    @SerializedName("purchase_label")
    private String purchaseLabel;

    @SerializedName("purchase_publication_date")
    private String purchasePublicationDate;

    /**
     * Boxed so an absent key stays null; the getters below turn null into false.
     */
    @SerializedName("is_viewed")
    private Boolean isViewed;

    @SerializedName("is_current_viewed")
    private Boolean isCurrentViewed;

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getEpisodeDuration() {
        return episodeDuration;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public ImageEntity getImage() {
        return image;
    }

    public long getNextBroadcastIn() {
        return nextBroadcastIn;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getPurchaseLabel() {
        return purchaseLabel;
    }

    public Boolean getIsViewed() {
        return isViewed == null ? false : this.isViewed;
    }

    public Boolean getIsCurrentViewed() {
        return isCurrentViewed == null ? false : this.isCurrentViewed;
    }

    public String getPurchasePublicationDate() {
        return purchasePublicationDate;
    }

    /*
     * Episode type:
     * 2 - viewed,
     * 3 - currently viewed,
     * 0 - neither purchased nor free,
     * 1 - purchased or free without publication date,
     * 4 - purchased or free with publication date.
     */
    public int getType() {
        // Viewed wins over currently viewed, so an episode with both flags true returns 2, never
        // 3.
        if (getIsViewed())
            return 2;
        if (getIsCurrentViewed())
            return 3;
        // Reached only when neither viewed flag is set, and purchaseStatus must be non-null, since
        // equals is called on it. Example: "free" with a null publication date returns 1, with a
        // date returns 4, and any other status returns 0.
        if (purchaseStatus.equals("purchased") || purchaseStatus.equals("free")) {
            if (getPurchasePublicationDate() == null) {
                return 1;
            }
            return 4;
        }
        return 0;
    }

}
