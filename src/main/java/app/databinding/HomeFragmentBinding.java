/*
 * Inflates the home layout and keeps its rule list and empty-state animation as final fields, each
 * found once under the root frame.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatro.autoreponderwa.R;

/**
 * Views of home_fragment: the rule list and its empty-state animation.
 */
public final class HomeFragmentBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerview;
    public final LottieAnimationView animationView;

    private HomeFragmentBinding(FrameLayout root) {
        this.root = root;
        this.recyclerview = root.findViewById(R.id.recyclerview);
        this.animationView = root.findViewById(R.id.animationView);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, inflate returns the parent rather than
        // the layout root, so the cast and lookups then apply to the parent; otherwise the
        // layout's root must be a FrameLayout or the cast throws ClassCastException.
        return new HomeFragmentBinding((FrameLayout) inflater.inflate(R.layout.home_fragment, parent, attachToParent));
    }
}
