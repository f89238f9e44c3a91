package oneplusone.video.utils.exoplayer;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import oneplusone.video.interfaces.AdsPlayingListener;

/**
 * Reports ad playback to the listener as one flag: true on play, false on end or error.
 */
public class PlayerAdsEvent implements VideoAdPlayer.VideoAdPlayerCallback {
    private AdsPlayingListener adsPlayingListener;

    public PlayerAdsEvent(AdsPlayingListener adsPlayingListener) {
        this.adsPlayingListener = adsPlayingListener;
    }


    @Override
    public void onPlay() {
        adsPlayingListener.adsPlayStateChanged(true);
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onVolumeChanged(int percentage) {

    }

    /**
     * Pause, resume and buffering report nothing, so a paused ad leaves the flag at true.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onEnded() {
        adsPlayingListener.adsPlayStateChanged(false);
    }

    @Override
    public void onError() {
        adsPlayingListener.adsPlayStateChanged(false);
    }

    @Override
    public void onBuffering() {

    }
}
