/*
 * Holds two static loaders, kept volatile across threads, and a plain static counter.
 */
package app.lottie;

import app.ui.lottie.delegate.FontLoader;
import app.ui.lottie.delegate.ImageLoader;

/**
 * Shared static loaders and a counter.
 */
public class LottieCache {
    public static volatile ImageLoader imageLoader;
    public static volatile FontLoader fontLoader;
    public static int refCount;

    /**
     * Lowers refCount by one but not below zero, and always returns 0.
     */
    public static float decrementRefCount(String str) {
        if (refCount > 0) {
            refCount--;
        }
        return 0F;
    }
}
