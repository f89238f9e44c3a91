// Stand-in for ExoPlayer 2.11's form of MediaSourceFactory (sources made from a Uri), which the served
// ExoPlayer 2.14.2 replaced by one that makes them from a MediaItem: hands a media item's uri on.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * A MediaSourceFactory that builds each source from its uri alone; settings that 2.11's factories did
 * not have are ignored.
 */
public interface UriMediaSourceFactory extends MediaSourceFactory {
    @Override
    MediaSource createMediaSource(Uri uri);

    @Override
    default MediaSource createMediaSource(MediaItem mediaItem) {
        return createMediaSource(mediaItem.playbackProperties.uri);
    }

    @Override
    default MediaSourceFactory setDrmSessionManagerProvider(@Nullable DrmSessionManagerProvider drmSessionManagerProvider) {
        return this;
    }

    @Override
    default MediaSourceFactory setDrmHttpDataSourceFactory(@Nullable HttpDataSource.Factory drmHttpDataSourceFactory) {
        return this;
    }

    @Override
    default MediaSourceFactory setDrmUserAgent(@Nullable String userAgent) {
        return this;
    }

    @Override
    default MediaSourceFactory setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return this;
    }
}
