/*
 * Supplies one shared listener to pass where ads initialization needs a completion callback; its
 * callback does nothing with the status it receives.
 */
package app.rule.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdConsentListener implements OnInitializationCompleteListener {
    public static final AdConsentListener INSTANCE = new AdConsentListener();

    // The initialization result is ignored.
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
