/*
 * Row of type 55 offering more replies for one parent comment, holding that page's ShowMoreData
 * and the parent's id.
 */
package oneplusone.video.model.adapter;

import java.util.UUID;

public class LoadMoreCommentItem implements CommentItem<ShowMoreData> {
    public static final int Type = 55;

    private ShowMoreData showMoreData;
    private long id;
    private long parentId;

    public LoadMoreCommentItem(ShowMoreData showMoreData, long parentId) {
        this.showMoreData = showMoreData;
        // Id comes from a name-based UUID of the text parentId plus "_more"; for example, parent
        // 42 hashes "42_more". The same parent therefore always maps to the same row id across
        // rebuilds.
        this.id = UUID.nameUUIDFromBytes((parentId + "_more").getBytes()).getMostSignificantBits();
        this.parentId = parentId;
    }

    /**
     * TabComments reads this to re-key its load-more position map.
     */
    public long getParentId() {
        return parentId;
    }

    @Override
    public ShowMoreData getData() {
        return showMoreData;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Object getDiff(CommentItem<ShowMoreData> commentItem) {
        // Always null, so no partial-change payload is offered.
        return null;
    }

    @Override
    public int getType() {
        return Type;
    }
}
