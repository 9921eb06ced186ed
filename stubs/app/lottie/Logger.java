package app.lottie;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal logger, under the name the ads code calls:
 * logException logs a failure.
 */
public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
