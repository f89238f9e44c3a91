/*
 * Builds and keeps the flat row list behind one comments tab, interleaving top-level comments,
 * their replies and load-more rows. setupTab or fullRefresh fill it from a CommentsTab, and
 * addNewComments appends the next page. updateChild swaps a parent's load-more row for fetched
 * replies, while addUserComment, addChildComment and updateComment apply local edits. Two maps
 * cache each load-more row's and each comment's index in commentItems. updatePositions rebuilds
 * them after structural changes so that later lookups by id hit the right row.
 */
package oneplusone.video.model.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oneplusone.video.model.entities.general.Comment;
import oneplusone.video.model.entities.general.CommentsTab;

public class TabComments {

    private final Map<Long, ShowMoreData> showMore = new HashMap<>();

    /**
     * Parent comment id to the index of its LoadMoreCommentItem in commentItems.
     */
    private final Map<Long, Integer> showMorePositions = new HashMap<>();
    /**
     * Comment id, for top-level comments and replies alike, to the index of its UserCommentItem.
     */
    private final Map<Long, Integer> commentsPositions = new HashMap<>();

    /**
     * Raw CommentItem type lets rows with different payload types share one list.
     */
    private final List<CommentItem> commentItems = new ArrayList<>();

    /**
     * Empty rather than null until setupTab copies the tab's refresh URL.
     */
    private String refreshUrl = "";
    private String loadMorePageUrl;

    /**
     * nextPage seeds the tab-level pagination link returned by getLoadMorePage.
     */
    public TabComments(String nextPage) {
        this.loadMorePageUrl = nextPage;
    }

    /**
     * Appends to the existing rows instead of replacing them; fullRefresh clears first for a clean
     * rebuild.
     */
    public void setupTab(CommentsTab tab) {
        refreshUrl = tab.getRefreshUrl();
        // A tab with no comments becomes a single empty-state row, and the position maps are left
        // untouched.
        if (tab.getComments().size() == 0) {
            setupEmptyTab(tab);
            return;
        }

        List<CommentItem> items = new ArrayList<>();
        // Each comment is followed by its inlined replies, flagged as children, then by a
        // load-more row if a next page exists. For example, a comment with 2 replies and a next
        // page yields rows C, R1, R2, More.
        for (Comment comment : tab.getComments()) {
            items.add(new UserCommentItem(comment));

            if (comment.getNextTab() != null) {
                for (Comment childComment : comment.getNextTab().getComments()) {
                    childComment.isChild = true;
                    items.add(new UserCommentItem(childComment));
                }

                int total = comment.getNextTab().getTotal();
                boolean hasMore = comment.getNextTab().isHasMore();
                String nextPage = comment.getNextTab().getNextPage();
                // The load-more row depends only on nextPage being non-null, not on hasMore.
                if (nextPage != null) {
                    ShowMoreData smd = new ShowMoreData(comment.getId(), total, hasMore, nextPage);
                    items.add(new LoadMoreCommentItem(smd, comment.getId()));
                    // This index is local to items; updatePositions below recomputes every entry
                    // against the full list.
                    showMorePositions.put(comment.getId(), items.size() - 1);
                }
            }
        }

        commentItems.addAll(items);
        updatePositions();
    }

    /**
     * The empty row is recorded in neither position map.
     */
    private void setupEmptyTab(CommentsTab tab) {
        EmptyCommentsItem eci = new EmptyCommentsItem(tab.getEmptyTitle());
        commentItems.add(eci);
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes and can alter it.
     */
    public List<CommentItem> getComments() {
        return commentItems;
    }

    public String getLoadMorePage() {
        return loadMorePageUrl;
    }

    /**
     * Appends the next page after the current rows, then moves loadMorePageUrl to newTab's next
     * page, which may be null.
     */
    public void addNewComments(CommentsTab newTab) {
        List<CommentItem> items = new ArrayList<>();
        for (Comment comment : newTab.getComments()) {
            items.add(new UserCommentItem(comment));

            if (comment.getNextTab() != null) {
                for (Comment childComment : comment.getNextTab().getComments()) {
                    childComment.isChild = true;
                    items.add(new UserCommentItem(childComment));
                }

                int total = comment.getNextTab().getTotal();
                boolean hasMore = comment.getNextTab().isHasMore();
                String nextPage = comment.getNextTab().getNextPage();
                if (nextPage != null) {
                    ShowMoreData smd = new ShowMoreData(comment.getId(), total, hasMore, nextPage);
                    items.add(new LoadMoreCommentItem(smd, comment.getId()));
                    // Offset by the current row count because the new rows land after it. For
                    // example, with 10 existing rows and the load-more as the 3rd new item, 10 + 3
                    // - 1 = 12.
                    showMorePositions.put(comment.getId(), commentItems.size() + items.size() - 1);
                }
            }
        }

        commentItems.addAll(items);

        updatePositions();

        loadMorePageUrl = newTab.getNextPage();
    }

    /**
     * parentId must already be in showMorePositions; otherwise unboxing the missing Integer throws
     * NullPointerException.
     */
    public void updateChild(CommentsTab tab, long parentId) {
        // Built up front but used only when the fetched tab has another page.
        ShowMoreData smd = new ShowMoreData(parentId, tab.getTotal(), tab.isHasMore(), tab.getNextPage());

        int position = showMorePositions.get(parentId);

        List<CommentItem> children = new ArrayList<>();
        for (Comment comment : tab.getComments()) {
            comment.isChild = true;
            children.add(new UserCommentItem(comment));
        }

        // Removing the old load-more row first lets the replies take its slot. For example, with
        // the row at 5 and 3 replies, the replies fill 5 to 7 and any new load-more row goes to 8.
        commentItems.remove(position);

        commentItems.addAll(position, children);

        int lastChildPosition = position + children.size();
        if (tab.getNextPage() != null) {
            commentItems.add(lastChildPosition, new LoadMoreCommentItem(smd, parentId));
            showMorePositions.put(parentId, lastChildPosition);
        } else {
            // With no further page, the parent leaves the map so no stale index stays behind.
            showMorePositions.remove(parentId);
        }

        // Recomputes all indices, since every row after the insertion point has shifted.
        updatePositions();
    }

    /**
     * One pass gives each load-more and comment row its current index, while other row types only
     * advance the counter. Existing keys are overwritten, not cleared; fullRefresh is what empties
     * the maps.
     */
    private void updatePositions() {
        int position = 0;

        for (CommentItem item : commentItems) {
            if (item instanceof LoadMoreCommentItem) {
                long parentId = ((LoadMoreCommentItem) item).getParentId();
                showMorePositions.put(parentId, position);
            }

            if (item instanceof UserCommentItem) {
                long id = ((UserCommentItem) item).getId();
                commentsPositions.put(id, position);
            }

            position += 1;
        }
    }

    /**
     * Replaces the row in place, so no index shifts and no recompute is needed. The comment's id
     * must already be mapped, or unboxing null throws NullPointerException.
     */
    public void updateComment(Comment comment) {
        int position = commentsPositions.get(comment.getId());
        commentItems.set(position, new UserCommentItem(comment));
    }

    /**
     * A new top-level comment goes first; if an empty-state row sits at index 0, it is dropped
     * beforehand.
     */
    public void addUserComment(Comment comment) {
        if (commentItems.size() != 0 && commentItems.get(0).getType() == EmptyCommentsItem.Type) {
            commentItems.remove(0);
        }

        commentItems.add(0, new UserCommentItem(comment));
        updatePositions();
    }

    /**
     * Inserts the reply directly under its parent, ahead of any existing replies; an unknown
     * parentId is silently ignored.
     */
    public void addChildComment(Comment comment, Long parentId) {
        Integer position = commentsPositions.get(parentId);
        if (position == null) {
            return;
        }

        commentItems.add(position + 1, new UserCommentItem(comment));
        updatePositions();
    }

    /**
     * Clears the rows and both position maps before setupTab, because setupTab appends; then takes
     * the tab's next page as the pagination link.
     */
    public void fullRefresh(CommentsTab tab)   {
        commentItems.clear();
        showMorePositions.clear();
        commentsPositions.clear();
        setupTab(tab);
        loadMorePageUrl = tab.getNextPage();
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }
}
