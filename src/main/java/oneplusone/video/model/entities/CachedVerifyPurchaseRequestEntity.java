package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A payment verification that did not get through, kept in preferences (as JSON) to be sent again
 * at the next start. Two entries are equal when all their fields are, so the one sent can be
 * removed from the stored list.
 */
public class CachedVerifyPurchaseRequestEntity {

    @SerializedName("lang")
    private String lang;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("purchase_token")
    private String purchaseToken;

    @SerializedName("verify_token")
    private String verifyToken;

    public CachedVerifyPurchaseRequestEntity(String lang, String orderId, String purchaseToken,
                                             String verifyToken) {
        this.lang = lang;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.verifyToken = verifyToken;
    }

    public String getLang() {
        return lang;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedVerifyPurchaseRequestEntity)) return false;
        CachedVerifyPurchaseRequestEntity that = (CachedVerifyPurchaseRequestEntity) o;
        return Objects.equals(lang, that.lang) && Objects.equals(orderId, that.orderId)
                && Objects.equals(purchaseToken, that.purchaseToken)
                && Objects.equals(verifyToken, that.verifyToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lang, orderId, purchaseToken, verifyToken);
    }
}
