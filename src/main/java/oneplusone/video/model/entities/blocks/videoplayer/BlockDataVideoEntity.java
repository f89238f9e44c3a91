/*
 * Holds a block's data as read by Gson: one ItemEntity and a url string, both exposed only through
 * getters.
 */
package oneplusone.video.model.entities.blocks.videoplayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import oneplusone.video.model.entities.blocks.ItemEntity;

public class BlockDataVideoEntity implements Serializable {

    /**
     * The JSON key is plural but binds to a single ItemEntity, so the payload must hold an object
     * here, not an array.
     */
    @SerializedName("items")
    private ItemEntity item;

    @SerializedName("url")
    private String url;

    public ItemEntity getItem() {
        return item;
    }

    public String getUrl() {
        return url;
    }
}
