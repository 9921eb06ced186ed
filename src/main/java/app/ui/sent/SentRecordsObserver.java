/*
 * Observes a LiveData of sent-message lists: each non-null emission replaces the fragment's
 * adapter contents and notifies it, then shows the users list when the emission has entries or the
 * animation view when it is empty. The fragment's adapter and binding are read afresh on every
 * change, so the adapter must be set while this observer is active.
 */
package app.ui.sent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardatro.autoresponderwa.ui.fragments.sent.SentFragment;

import app.adapters.SentMessagesAdapter;
import app.autoreply.db.SentMessages;
import app.databinding.SentBinding;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import q.n.b.Intrinsics;

public final class SentRecordsObserver<T>  implements Observer<T> {
    public final   SentFragment  fragment;

    @Override
    public final  void onChanged(final T t) {
        // Unchecked cast: T is treated as List<SentMessages>; a null emission is ignored, leaving
        // the adapter and both views as they were.
        final List<SentMessages> list = (List<SentMessages>)t;
        if (list != null) {
            final SentMessagesAdapter adapter = fragment.adapter;
            Intrinsics.e(list, "newRecords");
            // Clear then addAll replaces the rows in place, e.g. 5 old records followed by an
            // emission of 3 leave exactly 3.
            adapter.records.clear();
            adapter.records.addAll((Collection)list);
            // Tells the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
            // XOR with true negates isEmpty(): 3 records hide the animation and show the list,
            // while 0 records do the reverse.
            if (list.isEmpty() ^ true) {
                SentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.c(binding);
                }
                final ImageView animationView = binding.animationView;
                Intrinsics.d(animationView, "binding.animationView");
                animationView.setVisibility(View.GONE);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.c(binding);
                }
                final ViewGroup usersList = binding.usersList;
                Intrinsics.d(usersList, "binding.usersList");
                usersList.setVisibility(View.VISIBLE);
            }
            else {
                SentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.c(binding);
                }
                final ImageView animationView2 = binding.animationView;
                Intrinsics.d(animationView2, "binding.animationView");
                animationView2.setVisibility(View.VISIBLE);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.c(binding);
                }
                final ViewGroup usersList2 = binding.usersList;
                Intrinsics.d(usersList2, "binding.usersList");
                usersList2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the fragment itself rather than its binding, so a binding replaced after view
     * re-creation is still picked up.
     */
    public SentRecordsObserver( final SentFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
