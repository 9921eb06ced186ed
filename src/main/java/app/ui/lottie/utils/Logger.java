package app.ui.lottie.utils;

import android.util.Log;

/**
 * Logs the animation code's messages under one tag.
 */
public final class Logger {
    private static final String TAG = "LOTTIE";

    private Logger() {}

    /**
     * Every warning goes under the tag LOTTIE, so one logcat filter shows them all.
     */
    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
