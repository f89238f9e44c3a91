// Stand-in for ExoPlayer's Cast extension (com.google.android.exoplayer2.ext.cast), which no registry
// serves: only the members the app calls, plus the Player methods it must have to be handed to a
// PlayerControlView. Casting needs a Cast device, so here no cast session is ever available.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;

import java.util.Collections;
import java.util.List;

/**
 * Player of a cast session's media. As no session ever starts, it stays idle with nothing loaded, as
 * the real one is between sessions: commands are ignored and it has no event to report.
 */
public final class CastPlayer extends BasePlayer {

    /**
     * The cast context is ignored, so this player never learns of a session; the library's
     * CastPlayer listens to the context's session manager from here on.
     */
    public CastPlayer(CastContext castContext) {
    }

    /**
     * The listener is neither kept nor called, unlike the library's, which tells it each time a
     * cast session starts or ends.
     */
    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    }

    /**
     * Always false here; the library's player returns true while a cast session is connected.
     */
    public boolean isCastSessionAvailable() {
        return false;
    }

    /** Without a session there is no receiver to load the item on. */
    public void loadItem(MediaQueueItem item, long positionMs) {
    }

    // Player: the state of a player with nothing loaded.
    @Override public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    /**
     * Listeners are not kept, so none is ever told of a change; the library's player keeps them
     * and reports state, timeline and position changes of the session.
     */
    @Override public void addListener(EventListener listener) { }
    @Override public void addListener(Listener listener) { }
    @Override public void removeListener(EventListener listener) { }
    @Override public void removeListener(Listener listener) { }
    @Override public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) { }
    @Override public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) { }
    @Override public void addMediaItems(int index, List<MediaItem> mediaItems) { }
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { }
    @Override public void removeMediaItems(int fromIndex, int toIndex) { }
    @Override public Commands getAvailableCommands() { return Commands.EMPTY; }
    @Override public void prepare() { }
    @Override public int getPlaybackState() { return STATE_IDLE; }
    @Override public int getPlaybackSuppressionReason() { return PLAYBACK_SUPPRESSION_REASON_NONE; }
    @Override @Nullable public ExoPlaybackException getPlayerError() { return null; }
    @Override public void setPlayWhenReady(boolean playWhenReady) { }
    @Override public boolean getPlayWhenReady() { return false; }
    @Override public void setRepeatMode(int repeatMode) { }
    @Override public int getRepeatMode() { return REPEAT_MODE_OFF; }
    @Override public void setShuffleModeEnabled(boolean shuffleModeEnabled) { }
    @Override public boolean getShuffleModeEnabled() { return false; }
    @Override public boolean isLoading() { return false; }
    @Override public void seekTo(int windowIndex, long positionMs) { }
    @Override public void setPlaybackParameters(PlaybackParameters playbackParameters) { }
    @Override public PlaybackParameters getPlaybackParameters() { return PlaybackParameters.DEFAULT; }
    @Override public void stop(boolean reset) { }
    @Override public void release() { }
    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }
    @Override public TrackSelectionArray getCurrentTrackSelections() { return new TrackSelectionArray(); }
    @Override public List<Metadata> getCurrentStaticMetadata() { return Collections.emptyList(); }
    @Override public MediaMetadata getMediaMetadata() { return MediaMetadata.EMPTY; }
    @Override public Timeline getCurrentTimeline() { return Timeline.EMPTY; }
    @Override public int getCurrentPeriodIndex() { return 0; }
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public long getDuration() { return C.TIME_UNSET; }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getBufferedPosition() { return 0; }
    @Override public long getTotalBufferedDuration() { return 0; }
    @Override public boolean isPlayingAd() { return false; }
    @Override public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    @Override public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }
    @Override public long getContentPosition() { return 0; }
    @Override public long getContentBufferedPosition() { return 0; }
    @Override public AudioAttributes getAudioAttributes() { return AudioAttributes.DEFAULT; }
    @Override public void setVolume(float audioVolume) { }
    @Override public float getVolume() { return 1f; }
    @Override public void clearVideoSurface() { }
    @Override public void clearVideoSurface(@Nullable Surface surface) { }
    @Override public void setVideoSurface(@Nullable Surface surface) { }
    @Override public void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) { }
    @Override public void clearVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) { }
    @Override public void setVideoSurfaceView(@Nullable SurfaceView surfaceView) { }
    @Override public void clearVideoSurfaceView(@Nullable SurfaceView surfaceView) { }
    @Override public void setVideoTextureView(@Nullable TextureView textureView) { }
    @Override public void clearVideoTextureView(@Nullable TextureView textureView) { }
    @Override public VideoSize getVideoSize() { return VideoSize.UNKNOWN; }
    @Override public List<Cue> getCurrentCues() { return Collections.emptyList(); }
    @Override public DeviceInfo getDeviceInfo() { return DeviceInfo.UNKNOWN; }
    @Override public int getDeviceVolume() { return 0; }
    @Override public boolean isDeviceMuted() { return false; }
    @Override public void setDeviceVolume(int volume) { }
    @Override public void increaseDeviceVolume() { }
    @Override public void decreaseDeviceVolume() { }
    @Override public void setDeviceMuted(boolean muted) { }
}
