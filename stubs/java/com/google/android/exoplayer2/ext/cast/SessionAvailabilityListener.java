// Stand-in for ExoPlayer's Cast extension (com.google.android.exoplayer2.ext.cast), which no registry
// serves: only the members the app calls.
package com.google.android.exoplayer2.ext.cast;

/** Told when a cast session starts or ends. */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
