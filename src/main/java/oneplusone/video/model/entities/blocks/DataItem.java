/*
 * A Gson-mapped record for one video item: title, poster, source, ad URL, a broadcast countdown
 * value, availability and purchase details, and player message texts. Fields are filled only from
 * the annotated JSON keys, and the getters return them unchanged.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DataItem {

    /**
     * The JSON key "video_title" feeds a field named videoItem, and getVideoItem reads it.
     */
    @SerializedName("video_title")
    private String videoItem;

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string, a Double for a
     * number, a List for an array or a map for an object, and callers must check before casting.
     */
    @SerializedName("video_source")
    private Object videoSource;

    @SerializedName("video_poster")
    private String videoPoster;

    @SerializedName("adv_url")
    private String advUrl;

    @SerializedName("next_broadcast_in")
    private long nextBroadcastIn;

    /**
     * Boxed Boolean, so null (key absent) differs from false, and unboxing a null value throws
     * NullPointerException.
     */
    @SerializedName("is_available")
    private Boolean isAvailable;

    @SerializedName("not_available_reason")
    private Boolean notAvailableReason;

    @SerializedName("purchase_status")
    private String purchaseStatus;

    @SerializedName("purchase_label")
    private String purchaseLabel;

    @SerializedName("purchase_price")
    private String purchasePrice;

    @SerializedName("purchase_name")
    private String purchaseName;

    @SerializedName("purchase_url")
    private String purchaseUrl;

    @SerializedName("player_message_body")
    private String playerMessageBody;

    @SerializedName("player_message_title")
    private String playerMessageTitle;


    public String getVideoItem() {
        return videoItem;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public Object getVideoSource() {
        return videoSource;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public long getNextBroadcastIn() {
        return nextBroadcastIn;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    /**
     * Hands back the Boolean field typed as Object, so callers must cast it.
     */
    public Object getNotAvailableReason() {
        return notAvailableReason;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getPurchaseLabel() {
        return purchaseLabel;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public String getPlayerMessageBody() {
        return playerMessageBody;
    }

    public String getPlayerMessageTitle() {
        return playerMessageTitle;
    }
}
