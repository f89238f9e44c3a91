/*
 * Holds a category's code, title and api url as read by Gson, each exposed through a getter.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryEntity implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("api_url")
    private String apiUrl;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public String toString() {
        // Log text labels the api url as apiUrlKey, so search log output for that label rather
        // than the field or JSON key name.
        return "CategoryEntity{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", apiUrlKey='" + apiUrl + '\'' +
                '}';
    }
}
