package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast framework's session manager (see CastContext): without a Cast device
 * no session ever starts, so there is never a current one.
 */
public class SessionManager {

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }
}
