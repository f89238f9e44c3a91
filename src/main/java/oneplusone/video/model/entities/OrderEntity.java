/*
 * Gson model of an order response: a status string, the order id, and a URL read from
 * "decline_url".
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    /**
     * Kept as raw text; no status values are defined here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("decline_url")
    private String orderDeclineUrl;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDeclineUrl() {
        return orderDeclineUrl;
    }
}
