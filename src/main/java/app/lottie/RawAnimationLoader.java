/*
 * Loads a composition from a raw resource id when run as a Callable, using the view's context.
 * Whether a cache key is passed depends on the view's cacheComposition flag at the moment call
 * runs, not when the loader is built.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * Loads a composition from a raw resource, with a cache key when the view caches compositions.
 */
public class RawAnimationLoader implements Callable<LottieResult<LottieComposition>> {
    private final LottieAnimationView animationView;
    private final int rawResId;

    @Override public LottieResult<LottieComposition> call() {
        if (animationView.cacheComposition) {
            Context context = animationView.getContext();
            // The key comes from CompositionFactory.rawResCacheKey for this context and id;
            // passing null instead skips caching.
            return CompositionFactory.fromRawRes(context, rawResId, CompositionFactory.rawResCacheKey(context, rawResId));
        } else {
            return CompositionFactory.fromRawRes(animationView.getContext(), rawResId, null);
        }
    }

    public RawAnimationLoader(LottieAnimationView animationView, int rawResId) {
        this.animationView = animationView;
        this.rawResId = rawResId;
    }
}
