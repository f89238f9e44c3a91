/*
 * Callback that receives a boolean saying whether an ad is playing.
 */
package oneplusone.video.interfaces;

public interface AdsPlayingListener {
    void adsPlayStateChanged(boolean isAdPlaying);

}
