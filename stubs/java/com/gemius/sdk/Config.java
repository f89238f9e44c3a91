// Stand-in for the Gemius SDK, which no registry serves: only the members the app calls. Nothing is sent
// over the network; each hit is written to the log instead.
package com.gemius.sdk;

import android.content.Context;
import android.util.Log;

/**
 * SDK-wide settings; log() writes a hit when logging is enabled.
 */
public final class Config {
    private static boolean loggingEnabled;
    private static String appInfo = "";

    private Config() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setAppInfo(String name, String version) {
        appInfo = name + " " + version;
    }

    /** No cookie is ever kept, as no hit leaves the device. */
    public static void disableCookies(Context context) {
        log("cookies disabled");
    }

    public static void log(String message) {
        if (loggingEnabled) Log.i("Gemius", appInfo + ": " + message);
    }
}
