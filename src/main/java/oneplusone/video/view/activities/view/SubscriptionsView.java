/*
 * Callback that delivers the subscription info entity to the subscriptions screen.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.model.entities.subscriptions.SubscriptionsInfoEntity;
import oneplusone.video.view.BaseView;

public interface SubscriptionsView extends BaseView {
  void onSubscriptionsInfoObtained(SubscriptionsInfoEntity subscriptionsInfo);
}
