/*
 * Holds one poll option as read by Gson: a title, an image string and an api url.
 * PollVariantsEntity holds a list of these under its "items" key.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollVariantEntity implements Serializable {

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("variant_title")
    private String variantTitle;

    @SerializedName("variant_image")
    private String variantImage;

    public String getVariantTitle() {
        return variantTitle;
    }

    public String getVariantImage() {
        return variantImage;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
