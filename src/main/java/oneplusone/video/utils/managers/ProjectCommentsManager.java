package oneplusone.video.utils.managers;

import android.util.Pair;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ChatScope;
import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.model.adapter.TabComments;
import oneplusone.video.model.adapter.UserCommentItem;
import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.entities.general.CommentsTab;

/**
 * Manager for handling comments.
 */
@ChatScope
public class ProjectCommentsManager {

    /**
     * One instance per chat scope, so each project's chat component has its own tabs.
     */
    @Inject
    public ProjectCommentsManager() {
        this.tabNames = new ArrayList<>();
        this.newTabs = new ArrayList<>();
    }

    /**
     * tabNames and newTabs are parallel lists: index i in both is the same tab. Add to both
     * together or the positions drift apart.
     */
    private final List<String> tabNames;

    private final List<TabComments> newTabs;

    /**
     * Stays -1 until a caller assigns it.
     */
    public int projectId = -1;
    public String baseCommentUrl;
    public String baseEmotionUrl;
    /**
     * A BehaviorSubject replays the latest written comment to each new subscriber, not just the
     * items that follow.
     */
    BehaviorSubject<CommentItem> commentWritten = BehaviorSubject.create();

    /**
     * Setup initial tabs.
     * @param tabs source comments from comments api call.
     */
    public void setupTabs(List<CommentsTab> tabs) {
        // Appends without clearing, so a second call adds a second set of tabs after the first.
        // Tab order follows the order of the api response.
        for (CommentsTab tab : tabs) {
            TabComments newTab = new TabComments(tab.getNextPage());
            newTab.setupTab(tab);
            tabNames.add(tab.getName());
            newTabs.add(newTab);
        }
    }

    /**
     * Get tab by index.
     * @param position tab index.
     * @return pair of tab name and tab list for further display.
     */
    public Pair<String, List<CommentItem>> getTab(int position) {
        // position must be below the number of tabs set up, or get() throws
        // IndexOutOfBoundsException.
        return new Pair<>(tabNames.get(position),
                newTabs.get(position).getComments());
    }

    /**
     * Get tab load more page.
     * @param tabPosition tab position.
     * @return url to load data more.
     */
    public String getLoadMorePage(int tabPosition) {
        return newTabs.get(tabPosition).getLoadMorePage();
    }

    /**
     * Add new comments for specific tab.
     * @param moreComments more comments provided from backend.
     * @param tabIndex tab for comments.
     */
    public void addNewComments(CommentsTab moreComments, int tabIndex) {
        newTabs.get(tabIndex).addNewComments(moreComments);
    }

    /**
     * Add child to parent.
     * @param child child comments to be added.
     * @param parentId parent comment id.
     * @param tabPosition tab position.
     */
    public void updateChild(CommentsTab child, long parentId, int tabPosition) {
        newTabs.get(tabPosition).updateChild(child, parentId);
    }

    /**
     * Update certain comment in the tab.
     * @param update comment to be updated.
     * @param tabPosition tab position.
     */
    public void updateComment(Comment update, int tabPosition) {
        newTabs.get(tabPosition).updateComment(update);
    }

    /**
     * Get current comments refresher to update UI when comment was written successfully.
     */
    public BehaviorSubject<CommentItem> getRefresher() {
        return commentWritten;
    }

    /**
     * Add comment from <b>this</b> user.
     * @param comment new comment.
     * @param parentId parent comment.
     */
    public void addUserComment(Comment comment, Long parentId) {
        // A reply goes to every tab, since the parent may be shown in any of them. Only top-level
        // comments are pushed to the refresher.
        if (parentId != null) {
            for (TabComments tabComments : newTabs) {
                tabComments.addChildComment(comment, parentId);
            }
        } else {
            // Top-level user comments always land in the first tab, so setupTabs must have added
            // at least one tab.
            newTabs.get(0).addUserComment(comment);
            commentWritten.onNext(new UserCommentItem(comment));
        }
    }

    /**
     * Refresh selected tab from position.
     * @param freshTab tab with new comments.
     * @param tabPosition tab position.
     */
    public void fullTabRefresh(CommentsTab freshTab, int tabPosition) {
        newTabs.get(tabPosition).fullRefresh(freshTab);
    }

    /**
     * Get tab refresh url.
     * @param tabPosition tab position in list.
     * @return url of refresher.
     */
    public String getRefreshUrl(int tabPosition) {
        return newTabs.get(tabPosition).getRefreshUrl();
    }
}
