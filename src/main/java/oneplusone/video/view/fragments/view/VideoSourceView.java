/*
 * Single-callback contract that hands the screen a video URL string.
 */
package oneplusone.video.view.fragments.view;

import oneplusone.video.view.BaseView;

public interface VideoSourceView extends BaseView
{
    void onVideoObtained(String url);
}
