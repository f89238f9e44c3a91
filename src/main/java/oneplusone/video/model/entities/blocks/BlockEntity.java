/*
 * Describes one block of a page as Gson reads it: its type, status and title, an optional error
 * text, whether it shows as a tab with its own tab title, and a BlockDataEntity with the block's
 * content. isTab is a primitive, so a missing is_tab reads as false.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockEntity implements Serializable {
    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private BlockDataEntity data;

    @SerializedName("is_tab")
    private boolean isTab;

    @SerializedName("tab_title")
    private String tabTitle;

    @SerializedName("error")
    private String error;

    public String getType() { return type; }

    public String getStatus() { return status; }

    public String getTitle() { return title; }

    public BlockDataEntity getData() { return data; }

    public boolean isTab() { return isTab; }

    public String getTabTitle() { return tabTitle; }

    public String getError() { return error; }
}
