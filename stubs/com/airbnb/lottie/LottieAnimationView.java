// Stand-in for the Lottie renderer's view: the served view keeps cacheComposition private, and a
// renderer is not rebuilt here. It draws nothing itself; layouts that use it give it a background
// and size.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A plain image view with the flag the animation loaders read.
 */
public class LottieAnimationView extends AppCompatImageView {
    /** Whether loaded compositions are cached by key. */
    public boolean cacheComposition = true;

    public LottieAnimationView(Context context) {
        super(context);
    }

    /**
     * lottie_ XML attributes are ignored, unlike the real view.
     */
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
