/*
 * Callback contract for a screen that shows comment items.
 */
package oneplusone.video.view.fragments.view;

import java.util.List;

import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.view.BaseView;

public interface CommentsView extends BaseView
{
    /**
     * Takes exactly List<CommentItem>; projectComments below is generic, so it also accepts lists
     * of any CommentItem subtype without casting.
     */
    void updateComments(List<CommentItem> items, boolean replace);
    <T extends CommentItem> void projectComments(final List<T> items);
}
