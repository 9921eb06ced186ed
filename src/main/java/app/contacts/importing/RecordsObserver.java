/*
 * Copies each non-null record list from an observed source into the fragment's contacts adapter.
 * It then switches between an empty-state animation and the user list, depending on whether the
 * list has entries.
 */
package app.contacts.importing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapters.ContactsAdapter;
import app.autoreply.core.databinding.SendViaContactsBinding;

import java.util.List;

import androidx.lifecycle.Observer;

public final class RecordsObserver<T> implements Observer {
    public final SendViaContactsFragment fragment;

    public RecordsObserver(SendViaContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value is ignored, leaving the adapter and both views as they were.
        List records = (List) value;
        if (records != null) {
            // The adapter and binding are read without null checks, so the fragment must set them
            // before the first change arrives.
            ContactsAdapter adapter = this.fragment.contactsAdapter;
            // Clearing first replaces the old contents instead of appending to them, and
            // notifyDataSetChanged redraws every row.
            adapter.records.clear();
            adapter.records.addAll(records);
            adapter.notifyDataSetChanged();
            // A non-empty list hides the animation and shows the list, then returns early so the
            // empty branch below is skipped.
            if (!records.isEmpty()) {
                SendViaContactsBinding viewBinding = this.fragment.binding;
                ImageView animationView = viewBinding.animationView;
                animationView.setVisibility(View.GONE);
                SendViaContactsBinding listBinding = this.fragment.binding;
                ViewGroup usersList = listBinding.usersList;
                usersList.setVisibility(View.VISIBLE);
                return;
            }
            SendViaContactsBinding viewBinding = this.fragment.binding;
            ImageView animationView = viewBinding.animationView;
            // An empty list shows the animation and hides the list.
            animationView.setVisibility(View.VISIBLE);
            SendViaContactsBinding listBinding = this.fragment.binding;
            ViewGroup usersList = listBinding.usersList;
            usersList.setVisibility(View.GONE);
        }
    }
}
