/*
 * Holds an action button as read by Gson: main and active colors, label text, api url, icon, a
 * poll type and a button type, all strings with getters. It does not implement Serializable, so
 * Java serialization of an object that holds one fails with NotSerializableException.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

public class ProjectActionButton {

    @SerializedName("main_color")
    private String mainColor;

    @SerializedName("active_color")
    private String activeColor;

    @SerializedName("text")
    private String text;

    @SerializedName("api_url")
    private String apiUrl;

    @SerializedName("icon")
    private String icon;

    @SerializedName("poll_type")
    private String pollType;

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getActiveColor() {
        return activeColor;
    }

    public String getPollType() {
        return pollType;
    }
}
