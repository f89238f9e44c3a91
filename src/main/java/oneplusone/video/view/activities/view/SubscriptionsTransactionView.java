/*
 * Callbacks for a subscribe request: show and hide loading, then success or error.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface SubscriptionsTransactionView extends BaseView {
  void subscribeShowLoading();
  void subscribeHideLoading();
  void onSubscribed();
  void onSubscribeError();
}
