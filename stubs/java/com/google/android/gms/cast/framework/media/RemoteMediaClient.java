package com.google.android.gms.cast.framework.media;

/**
 * Stand-in for the Google Cast framework's remote player of a session (see
 * com.google.android.gms.cast.framework.CastContext). Without a Cast device no session, and so no
 * remote player, ever exists: the app's code only names this type.
 */
public abstract class RemoteMediaClient {

    public abstract int getPlayerState();

    public abstract int getIdleReason();

    public abstract void registerCallback(Callback callback);

    public abstract void unregisterCallback(Callback callback);

    /** Told when the receiver's media status changes. */
    public static class Callback {
        public void onStatusUpdated() {
        }
    }
}
