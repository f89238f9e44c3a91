/*
 * Gson-mapped result of ApiRequestService.checkSubscriptions: a status string and a URL string
 * under the keys "status" and "refresh_api_url"; each stays null when its key is absent.
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckSubscriptionEntity implements Serializable {

    @SerializedName("refresh_api_url")
    private String refreshApiUrl;
    @SerializedName("status")
    private String status;

    public String getRefreshApiUrl() {
        return refreshApiUrl;
    }

    public String getStatus() {
        return status;
    }
}
