/*
 * Callbacks for a second-screen list: show items with a project flag and the selected position,
 * show an empty-state text, stop loading, update the remaining timer, open subscription, and
 * toggle unsubscribe visibility.
 */
package oneplusone.video.view.activities.view;

import java.util.List;

import oneplusone.video.model.entities.SecondScreenListItem;
import oneplusone.video.view.BaseView;

public interface SecondScreenListView extends BaseView {
  void showSecondScreens(List<SecondScreenListItem> secondScreens, boolean isProject, int selectedPosition);
  void showEmptyList(String text);
  void hideActLoading();
  void setTimerLeft(long timer);
  void showSubscribeScreen();
  void userUnsubscribeVisibility(boolean state);
}
