/*
 * Wraps one DataItem read from the "items" key, which must hold a JSON object rather than an
 * array.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

public class BuyItemData {

    @SerializedName("items")
    private DataItem dataItem;

    public DataItem getDataItem() {
        return dataItem;
    }
}
