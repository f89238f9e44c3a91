package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast framework's state listener (see CastContext).
 */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}
