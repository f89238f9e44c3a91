package oneplusone.video.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One second screen of the list: its id (to load it) and the tab title.
 */
public class SecondScreenListItem {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
