/*
 * Holds one subscription rate parsed from JSON by Gson, which matches each field to its
 * SerializedName key. With no setters or constructor, Gson fills the private fields by reflection
 * and callers only read them.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionEntity implements Serializable {

    @SerializedName("create_order_url")
    private String createOrderUrl;

    @SerializedName("rate_title")
    private String rateTitle;

    @SerializedName("rate_title_2")
    private String rateTitle2;

    @SerializedName("rate_title_3")
    private String rateTitle3;

    @SerializedName("rate_android_product_id")
    private String androidProductId;

    /**
     * Java serialization of this object requires the RateColorEntity type to be Serializable as
     * well.
     */
    @SerializedName("rate_colors")
    private RateColorEntity rateColors;

    @SerializedName("rate_button_title")
    private String rateButtonTitle;

    @SerializedName("rate_active_description")
    private String activeDescription;

    /**
     * Gson leaves this false when the key is absent, so a missing flag reads as inactive; the
     * string fields stay null in that case.
     */
    @SerializedName("is_active")
    private boolean active;

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getAndroidProductId() {
        return androidProductId;
    }

    public String getActiveDescription() {
        return activeDescription;
    }

    public String getRateButtonTitle() {
        return rateButtonTitle;
    }

    public RateColorEntity getRateColors() {
        return rateColors;
    }

    public String getRateTitle() {
        return rateTitle;
    }

    public String getRateTitle2() {
        return rateTitle2;
    }

    public String getRateTitle3() {
        return rateTitle3;
    }

    public boolean isActive() {
        return active;
    }
}
