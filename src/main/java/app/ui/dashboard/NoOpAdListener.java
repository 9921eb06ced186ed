/*
 * DashboardFragment hands INSTANCE to MobileAds.initialize, so initialization results reach this
 * empty callback and nothing reacts to them.
 */
package app.ui.dashboard;

/**
 * Shared stateless listener whose onInitializationComplete() ignores every event.
 */
public final class NoOpAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(final com.google.android.gms.ads.initialization.InitializationStatus event) {
    }
}
