/*
 * Its single eagerly created INSTANCE satisfies the OnInitializationCompleteListener parameter of
 * initialization calls while ignoring the reported status.
 */
package app.ui.sent;

/**
 * Shared stateless listener whose onInitializationComplete() ignores every event.
 */
public final class NoOpSentListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final NoOpSentListener INSTANCE = new NoOpSentListener();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus event) { }
}
