package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the second screen and favourites answers: the payload under "data" and the title of
 * the tab the payload fills (favourites only; null elsewhere).
 */
public class StatusDataEntity<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("tab_title")
    private String tabTitle;

    public T getData() {
        return data;
    }

    public String getTabTitle() {
        return tabTitle;
    }
}
