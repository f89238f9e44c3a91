/*
 * Empty-state row of type 54 that TabComments puts in place of a comments tab with no comments,
 * carrying the tab's empty title.
 */
package oneplusone.video.model.adapter;

import java.util.UUID;

public class EmptyCommentsItem implements CommentItem<String> {
    public static final int Type = 54;

    long id;
    String title;

    public EmptyCommentsItem(String title) {
        // Id is the high 64 bits of a name-based UUID of the title bytes, so equal titles give
        // equal ids; a null title throws NullPointerException.
        this.id = UUID.nameUUIDFromBytes(title.getBytes()).getMostSignificantBits();
        this.title = title;
    }

    @Override
    public String getData() {
        return title;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Object getDiff(CommentItem<String> commentItem) {
        // Always null, so this row never offers a partial-change payload.
        return null;
    }

    @Override
    public int getType() {
        return Type;
    }
}
