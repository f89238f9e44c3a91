/*
 * Gson model of one entry in a page's block list, pairing a block's URL with its block_type
 * string. Both fields are null when their keys are absent.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockInfo implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("block_type")
    private String blockType;

    public String getUrl() {
        return url;
    }

    public String getBlockType() {
        return blockType;
    }
}
