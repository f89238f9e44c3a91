/*
 * Gson model of a favorites response: the saved cards plus a title text for an empty list.
 */
package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteCardEntity {

    @SerializedName("items")
    List<SecondScreenCard> items;

    /**
     * Read from "empty_title"; null if the response omits it.
     */
    @SerializedName("empty_title")
    String emptyTitle;

    public List<SecondScreenCard> getItems() {
        return items;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }
}
