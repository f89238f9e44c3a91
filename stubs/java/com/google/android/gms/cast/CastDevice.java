package com.google.android.gms.cast;

/**
 * Stand-in for a Cast device (play-services-cast; see
 * com.google.android.gms.cast.framework.CastContext). This host has none, so the app's code only
 * names this type.
 */
public abstract class CastDevice {

    public abstract String getFriendlyName();
}
