/*
 * Describes one block as read by Gson: type, status, title and error strings plus a nested
 * BlockDataVideoEntity under the JSON key "data". There are no setters, so values come only from
 * deserialization.
 */
package oneplusone.video.model.entities.blocks.videoplayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockVideoEntity implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    /**
     * Stays null when the payload omits "data"; check it before calling getItem or getUrl.
     */
    @SerializedName("data")
    private BlockDataVideoEntity data;

    @SerializedName("error")
    private String error;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public BlockDataVideoEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
