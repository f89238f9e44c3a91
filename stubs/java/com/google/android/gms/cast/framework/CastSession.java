package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

/**
 * Stand-in for the Google Cast framework's session with a Cast device (see CastContext). Without a
 * device none ever starts, so the app's code only names this type.
 */
public abstract class CastSession {

    public abstract CastDevice getCastDevice();
}
