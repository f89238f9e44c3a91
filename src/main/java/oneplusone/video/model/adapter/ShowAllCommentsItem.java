/*
 * Title-only comments-list row of type 45; its id is derived from the title.
 */
package oneplusone.video.model.adapter;

import java.util.UUID;

public class ShowAllCommentsItem implements CommentItem<String> {
    public static final int Type = 45;

    String title;
    private long id;

    public ShowAllCommentsItem(String title) {
        this.title = title;
        // High bits of a name-based UUID of the title bytes, so equal titles share an id and a
        // null title throws NullPointerException.
        this.id = UUID.nameUUIDFromBytes(title.getBytes()).getMostSignificantBits();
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
        // Always null, so no partial-change payload is ever offered.
        return null;
    }

    @Override
    public int getType() {
        return Type;
    }
}
