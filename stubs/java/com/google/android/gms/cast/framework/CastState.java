package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast framework's cast states (see CastContext): only the ones the app reads.
 */
public final class CastState {

    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
