/*
 * Loads a composition from a named asset when run as a Callable, using the view's context. When
 * the view caches compositions it passes a cache key, otherwise null.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * Load animation from Asset
 */
public class AssetAnimationLoader implements Callable<LottieResult<LottieComposition>> {
    private final LottieAnimationView animationView;
    private final String assetName;

    @Override public LottieResult<LottieComposition> call() {
        if (animationView.cacheComposition) {
            Context context = animationView.getContext();
            // The key is the asset name with an "asset_" prefix, so two loads of the same asset
            // share the key.
            return CompositionFactory.fromAsset(context, assetName, "asset_" + assetName);
        } else {
            return CompositionFactory.fromAsset(animationView.getContext(), assetName, null);
        }
    }

    public AssetAnimationLoader(LottieAnimationView animationView, String assetName) {
        this.animationView = animationView;
        this.assetName = assetName;
    }
}
