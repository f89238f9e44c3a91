/*
 * Declares no methods; it only types the main activity as a BaseView.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface MainActivityView extends BaseView {
}
