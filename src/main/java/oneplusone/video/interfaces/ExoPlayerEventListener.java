/*
 * Callback set relaying video player events: play-when-ready and playback state changes, errors as
 * text, loaded track groups with their selections, and end of video.
 */
package oneplusone.video.interfaces;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface ExoPlayerEventListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onVideoPlayerError(String message);
    void onTracksLoaded(TrackGroupArray availableVideoTracks, TrackSelectionArray trackSelectionArray);
    void onVideoEnded();
}
