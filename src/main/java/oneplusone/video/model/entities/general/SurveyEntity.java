/*
 * Holds a survey as read by Gson: an id, thank-you text and a list of SurveyQuestion under "form".
 * The fields are package-private, so code in the same package can read them directly.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyEntity {

    @SerializedName("id")
    String id;

    @SerializedName("thank_you_text")
    String thankYouText;

    @SerializedName("form")
    List<SurveyQuestion> questions;

    public String getThankYouText() {
        return thankYouText;
    }

    public String getId() {
        return id;
    }

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }
}
