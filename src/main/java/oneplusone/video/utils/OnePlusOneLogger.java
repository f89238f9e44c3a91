package oneplusone.video.utils;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class OnePlusOneLogger {

    private static final String TAG = "OnePlusOne";

    private OnePlusOneLogger() {
    }

    public static void showLog(String message) {
        Log.d(TAG, message);
    }
}
