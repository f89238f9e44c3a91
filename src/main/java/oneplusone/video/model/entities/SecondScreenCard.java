/*
 * Gson model of one second-screen card: id, kind, two timing values, a list of typed fields, and a
 * favourite flag.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondScreenCard {

    @SerializedName("id")
    private long id;
    /**
     * An unrecognised "type" string leaves this null rather than CardType.UNKNOWN, since Gson maps
     * only exact constant names.
     */
    @SerializedName("type")
    private CardType type;
    /**
     * Both timing values stay 0 when their keys are missing; this class sets no units for them.
     */
    @SerializedName("show_at")
    private long showAt;
    @SerializedName("next_show_after")
    private long showAfter;
    @SerializedName("fields")
    private List<CardField> cardFields;
    @SerializedName("in_favorites")
    private boolean inFavorites;

    public long getId() {
        return id;
    }

    public CardType getType() {
        return type;
    }

    public long getShowAt() {
        return showAt;
    }

    public long getShowAfter() {
        return showAfter;
    }

    public List<CardField> getCardFields() {
        return cardFields;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    /**
     * The text includes every field except inFavorites.
     */
    @Override
    public String toString() {
        return "SecondScreenCard{" +
                "id=" + id +
                ", type=" + type +
                ", showAt=" + showAt +
                ", showAfter=" + showAfter +
                ", cardFields=" + cardFields +
                '}';
    }
}
