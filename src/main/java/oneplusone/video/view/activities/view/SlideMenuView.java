/*
 * Callback telling the slide menu that its items were obtained.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface SlideMenuView extends BaseView {
  void onMenuItemsObtained();
}
