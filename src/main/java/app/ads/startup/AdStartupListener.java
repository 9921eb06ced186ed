/*
 * Supplies one shared listener to pass where ads initialization needs a completion callback; its
 * callback does nothing with the status it receives.
 */
package app.ads.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdStartupListener implements OnInitializationCompleteListener {
    public static final AdStartupListener INSTANCE = new AdStartupListener();

    // The initialization result is ignored.
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
