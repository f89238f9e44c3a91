/*
 * Callbacks for a chat screen: refresh with a voting flag, show comments of any CommentItem
 * subtype, set tab titles.
 */
package oneplusone.video.view.activities.view;

import java.util.List;

import oneplusone.video.model.adapter.CommentItem;
import oneplusone.video.view.BaseView;

public interface ChatView extends BaseView {
  void refreshChatScreen(boolean enableVoting);
  <T extends CommentItem> void projectComments(List<T> response);
  void setupTabs(List<String> tabs);
}
