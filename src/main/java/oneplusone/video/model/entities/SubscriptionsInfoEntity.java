/*
 * Subscription info parsed by Gson: a main text, feature strings, the available rates as
 * SubscriptionEntity items, and login and register titles.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionsInfoEntity implements Serializable {

    @SerializedName("main_text")
    private String mainText;

    @SerializedName("features")
    private ArrayList<String> features;

    @SerializedName("rates")
    private ArrayList<SubscriptionEntity> rates;

    @SerializedName("login_title")
    private String loginTitle;

    @SerializedName("register_title")
    private String registerTitle;

    public ArrayList<String> getFeatures() {
        return features;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public String getMainText() {
        return mainText;
    }

    public String getRegisterTitle() {
        return registerTitle;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object; it is null if the
     * JSON had no rates key.
     */
    public ArrayList<SubscriptionEntity> getRates() {
        return rates;
    }
}
