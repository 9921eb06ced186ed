package app.lottie;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK's internal logger and initializer, under the name the
 * first commit calls: v starts the SDK (MobileAds.initialize) and logException logs a failure.
 */
public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void v(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
