package app.lottie;

import android.graphics.Bitmap;

/**
 * Create bitmap corresponding to the LottieImage.
 */
public interface BitmapFetcher {
    /**
     * The interface sets no rule on the bitmap's source, caching or thread.
     */
    Bitmap fetch(LottieImage lottieImage);
}
