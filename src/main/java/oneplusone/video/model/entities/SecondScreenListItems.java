/*
 * Gson model of a second-screen list response: items, the user's subscription flag, a trial time
 * limit, and placeholder text for an empty list.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondScreenListItems {

    @SerializedName("items")
    private List<SecondScreenListItem> items;

    /**
     * Stays false, and trialLimit stays 0, when the response omits these keys.
     */
    @SerializedName("user_has_subscription")
    private boolean userSubscribed;

    @SerializedName("trial_time_limit")
    private long trialLimit;

    @SerializedName("empty_list_text")
    private String emptyListPlaceholder;

    public List<SecondScreenListItem> getItems() {
        return items;
    }

    public boolean isUserSubscribed() {
        return userSubscribed;
    }

    public long getTrialLimit() {
        return trialLimit;
    }

    public String getEmptyListPlaceholder() {
        return emptyListPlaceholder;
    }
}
