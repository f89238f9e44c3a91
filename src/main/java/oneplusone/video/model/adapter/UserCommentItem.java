/*
 * Row of type 23 wrapping one Comment, keyed by the comment's own id, that reports whether the
 * like or dislike count differs from another row's comment.
 */
package oneplusone.video.model.adapter;

import oneplusone.video.model.entities.general.Comment;

public class UserCommentItem implements CommentItem<Comment> {
    public static final int Type = 23;
    /**
     * Captured once at construction, so it stays fixed even if the wrapped comment is later
     * mutated.
     */
    private final long id;

    private final Comment comment;

    public UserCommentItem(Comment comment) {
        this.id = comment.getId();
        this.comment = comment;
    }

    @Override
    public Comment getData() {
        return comment;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Comment " + comment.getId() + " likes " + comment.getLikesCount() + " and dislike " + comment.getDislikeCount();
    }

    /**
     * Change markers returned by getDiff.
     */
    public enum Payload {
        LIKE, DISLIKE
    }

    /**
     * Likes are checked first, so when both counts differ only LIKE is returned; null means
     * neither changed. The other item's data must be non-null.
     */
    @Override
    public Object getDiff(CommentItem<Comment> commentItem) {
        if (comment.getLikesCount() != commentItem.getData().getLikesCount()) {
            return Payload.LIKE;
        }

        if (comment.getDislikeCount() != commentItem.getData().getDislikeCount()) {
            return Payload.DISLIKE;
        }

        return null;
    }

    @Override
    public int getType() {
        return Type;
    }
}
