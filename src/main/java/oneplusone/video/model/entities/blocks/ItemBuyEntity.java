package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

/**
 * What an item's info URL answers: a block type (e.g. "block_player") and its data, whose "items"
 * key carries the purchase details of the item.
 */
public class ItemBuyEntity {

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private BuyItemData dataItemList;

    public String getType() {
        return type;
    }

    public BuyItemData getDataItemList() {
        return dataItemList;
    }
}
