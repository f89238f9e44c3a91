/*
 * Holds a season as read by Gson: an id, a title, a list of EpisodeEntity and a next-page value.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeasonEntity implements Serializable {

    @SerializedName("season_id")
    private String seasonId;

    @SerializedName("season_title")
    private String seasonTitle;

    @SerializedName("episodes")
    private List<EpisodeEntity> episodes;

    @SerializedName("next_page")
    private String nextPage;

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public List<EpisodeEntity> getEpisodes() {
        return episodes;
    }

    public String getNextPage() {
        return nextPage;
    }

    /**
     * This is the only setter, so the title can be replaced after parsing while id, episodes and
     * nextPage stay as parsed.
     */
    public void setSeasonTitle(String seasonTitle){
        this.seasonTitle = seasonTitle;
    }
}
