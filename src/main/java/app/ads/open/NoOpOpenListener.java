/*
 * Provides one shared callback instance for Mobile Ads initialization; the InitializationStatus it
 * receives is dropped unread.
 */
package app.ads.open;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared stateless listener whose onInitializationComplete() ignores every event.
 */
public final class NoOpOpenListener implements OnInitializationCompleteListener {
    public static final NoOpOpenListener INSTANCE;

    @Override
    public final void onInitializationComplete(final InitializationStatus event) {
    }

    static {
        // Created when the class initializes; INSTANCE is final thereafter.
        INSTANCE = new NoOpOpenListener();
    }
}
