/*
 * Single no-argument callback signalling that cast playback may have ended.
 */
package oneplusone.video.interfaces;

public interface CastEndListener {
    void onCastVideoMaybeEnded();
}
