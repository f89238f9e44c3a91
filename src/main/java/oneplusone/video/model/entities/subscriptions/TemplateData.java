/*
 * Gson-mapped contents of one template block. A single class holds the fields of every template
 * kind, so a field the server omits stays null, or 0 for price. TemplateFull pairs it with the
 * template name, and rates reuses SubscriptionEntity for blocks that list several subscription
 * options.
 */
package oneplusone.video.model.entities.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateData implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("logo")
    private String logo;

    @SerializedName("image")
    private String image;

    @SerializedName("background")
    private String background;

    @SerializedName("theme")
    private String theme;

    /**
     * Boxed so that a missing key is null; getDivider maps that null to false.
     */
    @SerializedName("divider")
    private Boolean divider;

    @SerializedName("button")
    private String button;

    @SerializedName("no_button")
    private String noButton;

    @SerializedName("epilogue")
    private String epilogue;

    @SerializedName("rates")
    private List<SubscriptionEntity> rates;

    @SerializedName("price_prefix")
    private String pricePrefix;

    @SerializedName("price_postfix")
    private String pricePostfix;

    /**
     * Primitive int, unlike the string price in SubscriptionEntity, so a missing key reads as 0
     * and cannot be told apart from a real zero price.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("create_order_url")
    private String createOrderUrl;

    @SerializedName("change_rate_title")
    private String changeRateTitle;

    @SerializedName("change_rate_button")
    private String changeRateButton;

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getPricePrefix() {
        return pricePrefix;
    }

    public String getPricePostfix() {
        return pricePostfix;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLogo() {
        return logo;
    }

    public String getImage() {
        return image;
    }

    public String getBackground() {
        return background;
    }

    public String getTheme() {
        return theme;
    }

    public Boolean getDivider() {
        return divider == null ? false : divider;
    }

    public String getButton() {
        return button;
    }

    public String getNoButton() {
        return noButton;
    }

    public String getEpilogue() {
        return epilogue;
    }

    /**
     * Returns the parsed list itself, or null when the block has no "rates" key.
     */
    public List<SubscriptionEntity> getRates() {
        return rates;
    }

    public String getChangeRateTitle() {
        return changeRateTitle;
    }

    public String getChangeRateButton() {
        return changeRateButton;
    }
}
