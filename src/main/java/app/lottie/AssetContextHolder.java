package app.lottie;

import android.content.Context;

import app.ui.lottie.delegate.AssetDelegate;

/**
 * Simple AssetDelegate that simply retains a reference to the provided context.
 */
public class AssetContextHolder implements AssetDelegate {
    public final Context context;

    /**
     * Stores the context exactly as passed, for as long as this holder lives.
     */
    public AssetContextHolder(Context context) {
        this.context = context;
    }


}
