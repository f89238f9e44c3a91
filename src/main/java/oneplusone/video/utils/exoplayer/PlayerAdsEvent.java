/*
 * Reduces IMA ad-player callbacks to one boolean for AdsPlayingListener: onPlay reports true, and
 * onEnded and onError report false. Every other callback is empty, so loading, pausing, resuming,
 * buffering and progress leave the reported state unchanged.
 */
package oneplusone.video.utils.exoplayer;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import oneplusone.video.interfaces.AdsPlayingListener;

public class PlayerAdsEvent implements VideoAdPlayer.VideoAdPlayerCallback {
    private AdsPlayingListener adsPlayingListener;

    /**
     * The listener is stored without a null check, and onPlay, onEnded and onError call it
     * directly.
     */
    public PlayerAdsEvent(AdsPlayingListener adsPlayingListener) {
        this.adsPlayingListener = adsPlayingListener;
    }


    @Override
    public void onPlay(AdMediaInfo adMediaInfo) {
        adsPlayingListener.adsPlayStateChanged(true);
    }

    @Override
    public void onLoaded(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onVolumeChanged(AdMediaInfo adMediaInfo, int percentage) {

    }

    @Override
    public void onPause(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onResume(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onEnded(AdMediaInfo adMediaInfo) {
        adsPlayingListener.adsPlayStateChanged(false);
    }

    @Override
    public void onError(AdMediaInfo adMediaInfo) {
        // An error counts as the ad stopping, so after a failed ad the listener is not left
        // believing an ad still plays.
        adsPlayingListener.adsPlayStateChanged(false);
    }

    @Override
    public void onBuffering(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {

    }

    @Override
    public void onContentComplete() {

    }
}
