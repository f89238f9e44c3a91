package oneplusone.video.model.entities.slidemenu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The side menu of one language; menuItems is null, not empty, when "items" is missing.
 */
public class SlideMenuFullResponce {

    @SerializedName("items")
    private List<SlideMenuItemEntity> menuItems;

    public List<SlideMenuItemEntity> getMenuItems() {
        return menuItems;
    }
}
