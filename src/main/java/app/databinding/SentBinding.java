/*
 * Inflates the sent-messages layout and resolves its search box, list, empty-state animation and
 * ad banner once under a LinearLayout root, exposing them as final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatro.autoreponderwa.R;
import com.google.android.gms.ads.AdView;

/**
 * Views of the sent layout: search box, list, empty-state animation and banner.
 */
public final class SentBinding {
    public final LinearLayout root;
    public final EditText searchBar;
    public final RecyclerView usersList;
    public final LottieAnimationView animationView;
    public final AdView adView;

    private SentBinding(LinearLayout root) {
        this.root = root;
        this.searchBar = root.findViewById(R.id.searchBar);
        this.usersList = root.findViewById(R.id.usersList);
        this.animationView = root.findViewById(R.id.animationView);
        this.adView = root.findViewById(R.id.adView);
    }

    public static SentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate returns the parent itself when attachToParent is true and parent is non-null, so
        // the cast below then applies to the parent; otherwise this is the layout's own root,
        // which must be a LinearLayout.
        View root = inflater.inflate(R.layout.sent, parent, attachToParent);
        return new SentBinding((LinearLayout) root);
    }
}
