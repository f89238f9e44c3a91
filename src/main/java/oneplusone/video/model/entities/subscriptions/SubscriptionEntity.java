/*
 * One subscription rate as Gson reads it from a "rates" array, used by both
 * SubscriptionsListEntity and TemplateData. Price, period and the totals are kept as strings, not
 * numbers. Flags use boxed Boolean, so an absent key gives null. isActive and getActiveTipAccent
 * turn that null into false, while getSelected returns it unchanged.
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionEntity implements Serializable{

    @SerializedName("product_id")
    private String productId;

    @SerializedName("period")
    private String period;

    @SerializedName("price")
    private String price;

    @SerializedName("price_postfix")
    private String pricePostfix;

    @SerializedName("save")
    private String save;

    @SerializedName("total")
    private String total;

    /**
     * The only field with a setter, so callers can change the selection after parsing without
     * touching any other field.
     */
    @SerializedName("selected")
    private Boolean isSelected;

    @SerializedName("active")
    private Boolean isActive;

    @SerializedName("active_tip")
    private String activeTip;

    @SerializedName("active_tip_accent")
    private Boolean isActiveTipAccent;

    @SerializedName("change_rate_tip")
    private String changeRateTip;

    @SerializedName("change_rate_url")
    private String changeRateUrl;

    @SerializedName("create_order_url")
    private String createOrderUrl;

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getPricePostfix() {
        return pricePostfix;
    }

    public String getSave() {
        return save;
    }

    public String getTotal() {
        return total;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Boolean isActive() {
        // A missing "active" key yields false instead of null, so callers can unbox the result
        // directly.
        return isActive == null ? false : isActive;
    }

    public String getActiveTip() {
        return activeTip;
    }

    public Boolean getActiveTipAccent() {
        return isActiveTipAccent == null ? false : isActiveTipAccent;
    }

    public String getChangeRateTip() {
        return changeRateTip;
    }

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getChangeRateUrl() {
        return changeRateUrl;
    }
}
