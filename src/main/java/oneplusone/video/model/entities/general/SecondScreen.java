/*
 * Describes a second-screen session as read by Gson: id, survey id, start and stop values, and
 * SecondScreenCard objects split into a preview card, a list of cards and a postview card. It has
 * only getters and does not implement Serializable.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import oneplusone.video.model.entities.SecondScreenCard;

public class SecondScreen {

    @SerializedName("id")
    private long id;

    @SerializedName("survey_id")
    private long surveyId;

    /**
     * Primitive longs, so absent keys read as 0; their unit is not set by this class.
     */
    @SerializedName("start_at")
    private long startAt;

    @SerializedName("stop_at")
    private long stopAt;

    @SerializedName("preview_card")
    private SecondScreenCard previewCard;

    @SerializedName("cards")
    private List<SecondScreenCard> cards;

    @SerializedName("postview_card")
    private SecondScreenCard postviewCard;

    public long getId() {
        return id;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getStopAt() {
        return stopAt;
    }

    public List<SecondScreenCard> getCards() {
        return cards;
    }

    public SecondScreenCard getPreviewCard() {
        return previewCard;
    }

    public SecondScreenCard getPostviewCard() {
        return postviewCard;
    }
}
