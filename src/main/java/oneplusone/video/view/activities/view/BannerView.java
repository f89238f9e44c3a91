/*
 * Callback for a view told that banner info arrived, with a voting flag.
 */
package oneplusone.video.view.activities.view;

import oneplusone.video.view.BaseView;

public interface BannerView extends BaseView {

    void onBannerInfoObtained(boolean enableVoting);
}
