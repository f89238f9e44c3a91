/*
 * Callback telling the project screen that a request has ended.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface ProjectFinalView extends BaseView {
  void onRequestEnded();
}
