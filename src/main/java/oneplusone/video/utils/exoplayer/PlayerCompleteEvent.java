/*
 * Adapts ExoPlayer's Player.EventListener to the app's ExoPlayerEventListener. Track changes and
 * state changes are forwarded, the ended state is split into its own callback, and errors are
 * turned into a text message according to their type. Timeline, loading, repeat and shuffle events
 * are ignored.
 */
package oneplusone.video.utils.exoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import oneplusone.video.interfaces.ExoPlayerEventListener;

public class PlayerCompleteEvent implements Player.EventListener {
    private ExoPlayerEventListener exoPlayerEventListener;

    public PlayerCompleteEvent(ExoPlayerEventListener listener) {
        exoPlayerEventListener = listener;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        exoPlayerEventListener.onTracksLoaded(trackGroups, trackSelections);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_ENDED goes only to onVideoEnded, so the listener's onPlayerStateChanged never
        // receives the ended state; every other state is passed through together with
        // playWhenReady.
        if (playbackState == Player.STATE_ENDED) {
            exoPlayerEventListener.onVideoEnded();
        } else {
            exoPlayerEventListener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the renderer, source and unexpected types produce a callback; any other type value
        // is dropped silently because there is no default branch.
        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                // The concatenation yields e.g. "TYPE_RENDERER  message : x localized message x"
                // with a doubled space, and a null message prints as the text null.
                exoPlayerEventListener.onVideoPlayerError("TYPE_RENDERER " + " message : " + error.getRendererException().getMessage() +
                        " localized message " + error.getRendererException().getLocalizedMessage());
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                exoPlayerEventListener.onVideoPlayerError("TYPE_SOURCE " + " message : " + error.getSourceException().getMessage() +
                        " localized message " + error.getSourceException().getLocalizedMessage());
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                exoPlayerEventListener.onVideoPlayerError("TYPE_UNEXPECTED " + " message : "  + error.getUnexpectedException().getMessage() +
                        " localized message " + error.getUnexpectedException().getLocalizedMessage());

                break;
        }
    }

}
