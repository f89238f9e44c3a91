/*
 * Holds a poll summary as read by Gson: status, type, title, api url, an online flag and an online
 * tip string.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollEntity implements Serializable {

    @SerializedName("poll_status")
    private String pollStatus;

    @SerializedName("poll_type")
    private String pollType;

    @SerializedName("poll_title")
    private String pollTitle;

    @SerializedName("api_url")
    private String apiUrl;

    /**
     * Boxed, so an absent key stays null; isPollOnline maps null to false, so callers always get
     * true or false.
     */
    @SerializedName("poll_online")
    private Boolean isPollOnline;

    @SerializedName("poll_online_tip")
    private String pollTipOnline;

    public String getPollTitle() {
        return pollTitle;
    }

    public String getPollStatus() {
        return pollStatus;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getPollType() {
        return pollType;
    }

    public Boolean isPollOnline() {
        return isPollOnline == null ? false : isPollOnline;
    }

    public String getPollTipOnline() {
        return pollTipOnline;
    }
}
