/*
 * Same favorites response shape as FavoriteCardEntity, except that its items deserialize as
 * ItemEntity objects instead of SecondScreenCard.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import oneplusone.video.model.entities.blocks.ItemEntity;

public class FavoriteEntity {

    /**
     * Null, not an empty list, when the JSON lacks an "items" key.
     */
    @SerializedName("items")
    List<ItemEntity> items;

    @SerializedName("empty_title")
    String emptyTitle;

    public List<ItemEntity> getItems() {
        return items;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }
}
