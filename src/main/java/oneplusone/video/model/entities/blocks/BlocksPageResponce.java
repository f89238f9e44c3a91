/*
 * Gson model of a page's block list: the "blocks" array read into BlockInfo entries in array
 * order, or null if the key is absent.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlocksPageResponce implements Serializable {

    @SerializedName("blocks")
    private List<BlockInfo> blocks;

    public List<BlockInfo> getBlocks() {
        return blocks;
    }
}
