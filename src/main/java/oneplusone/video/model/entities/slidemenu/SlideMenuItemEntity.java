package oneplusone.video.model.entities.slidemenu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import oneplusone.video.model.entities.general.IconEntitity;

/**
 * One server item of the side menu: its title, the URL of the page it opens, its icon and whether
 * it leads to a live broadcast ("is_online" reads as false when absent). Kept in preferences as
 * JSON.
 */
public class SlideMenuItemEntity implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("icon")
    private IconEntitity iconEntitity;

    @SerializedName("is_online")
    private boolean isOnline;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public IconEntitity getIconEntitity() {
        return iconEntitity;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
