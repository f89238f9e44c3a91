/*
 * Gson-mapped subscription list data: a main text, login and register titles, a list of feature
 * strings and the rates read from the "rates" key.
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionsListEntity implements Serializable{

    @SerializedName("main_text")
    private String mainText;

    @SerializedName("login_title")
    private String loginTitle;

    @SerializedName("register_title")
    private String regTitle;

    @SerializedName("features")
    private ArrayList<String> features;

    /**
     * The getters return these lists themselves, not copies, so a change made through an element,
     * such as setSelected, is seen by every holder of this entity.
     */
    @SerializedName("rates")
    private ArrayList<SubscriptionEntity> subscriptions;

    public String getMainText() {
        return mainText;
    }

    public ArrayList<String> getFeatures() {
        return features;
    }

    public ArrayList<SubscriptionEntity> getSubscriptions() {
        return subscriptions;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public String getRegTitle() {
        return regTitle;
    }
}
