/*
 * Gson model of a purchase offer: texts, price, store product id, two images, an order-creation
 * URL and a project URL.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java-serializable; its nested imageAdditional is an ImageFullSizes, which is also Serializable,
 * so the whole object serializes.
 */
public class PurchaseConditionsEntity implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    /**
     * Read from "android_product_id"; null when that key is missing.
     */
    @SerializedName("android_product_id")
    private String androidProductId;
    @SerializedName("description")
    private String description;
    /**
     * The price stays the text the server sent; no number is parsed here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("image_general")
    private String imageGeneral;
    /**
     * Unlike imageGeneral, which is a single URL, this holds per-density URLs that are resolved
     * through ImageFullSizes.getImage.
     */
    @SerializedName("image_additional")
    private ImageFullSizes imageAdditional;
    @SerializedName("button")
    private String button;
    @SerializedName("tip")
    private String tip;
    @SerializedName("create_order_url")
    private String createOrderUrl;
    @SerializedName("project_url")
    private String projectUrl;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getAndroidProductId() {
        return androidProductId;
    }

    public String getImageGeneral() {
        return imageGeneral;
    }

    public ImageFullSizes getImageAdditional() {
        return imageAdditional;
    }

    public String getButton() {
        return button;
    }

    public String getTip() {
        return tip;
    }

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getProjectUrl() {
        return projectUrl;
    }

}
