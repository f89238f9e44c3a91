/*
 * Single-callback contract reporting whether a trial ping succeeded.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.view.BaseView;

public interface TrialPingView extends BaseView
{
    void onTrialPingMade(final boolean success);
}
