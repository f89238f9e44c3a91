/*
 * Single-callback contract that delivers a restore result message to the screen.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.view.BaseView;

public interface RestoreView extends BaseView
{
    void onRestored(String message);
}
