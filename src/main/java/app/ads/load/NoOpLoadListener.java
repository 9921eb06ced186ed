/*
 * A single instance, built in the static initializer, can be passed wherever an initialization
 * callback is required; the status is discarded.
 */
package app.ads.load;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared stateless listener whose onInitializationComplete() ignores every event.
 */
public final class NoOpLoadListener implements OnInitializationCompleteListener {
    public static final NoOpLoadListener INSTANCE;

    @Override
    public final void onInitializationComplete(final InitializationStatus event) {
    }

    static {
        // Set once at class initialization.
        INSTANCE = new NoOpLoadListener();
    }
}
