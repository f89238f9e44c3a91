/*
 * Holds one page of comments for a tab as read by Gson: a name, an empty-state title, the total
 * count, paging data (hasMore, nextPage), a refresh url and the comments list. Comment nests a tab
 * under "child_data" for replies, so tabs and comments can form nested trees.
 */
package oneplusone.video.model.entities.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentsTab implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("empty_title")
    private String emptyTitle;

    @SerializedName("total")
    private int total;

    @SerializedName("has_more")
    private boolean hasMore;

    @SerializedName("next_page")
    private String nextPage;

    @SerializedName("swipe_to_refresh_url")
    private String refreshUrl;

    /**
     * Null when the key is absent, so check it before iterating.
     */
    @SerializedName("comments")
    private List<Comment> comments;


    public List<Comment> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getName() {
        return name;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }
}
