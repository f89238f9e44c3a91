/*
 * Groups the poll options under "items" with the poll title, description and a show_results value,
 * as read by Gson.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PollVariantsEntity implements Serializable {

    @SerializedName("items")
    private ArrayList<PollVariantEntity> variants;

    @SerializedName("poll_title")
    private String pollTitle;

    @SerializedName("poll_description")
    private String pollDescription;

    /**
     * Kept as a String rather than a boolean, so callers compare the text itself; it is null when
     * the key is absent.
     */
    @SerializedName("show_results")
    private String showResults;

    public String getPollTitle() {
        return pollTitle;
    }

    public String getPollDescription() {
        return pollDescription;
    }

    public String getShowResults() {
        return showResults;
    }

    public ArrayList<PollVariantEntity> getVariants() {
        return variants;
    }
}
