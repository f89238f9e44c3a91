package com.google.android.gms.cast;

/**
 * Stand-in for the Cast receiver's media status (play-services-cast; see
 * com.google.android.gms.cast.framework.CastContext): only the values the app reads.
 */
public final class MediaStatus {

    public static final int PLAYER_STATE_IDLE = 1;
    public static final int IDLE_REASON_FINISHED = 1;

    private MediaStatus() {
    }
}
