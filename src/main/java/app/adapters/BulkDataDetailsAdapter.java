/*
 * Shows each record of one bulk-import campaign as a bulk_data_item row. The adapter reads
 * straight from the list it is given, so the owner's edits appear once it notifies the adapter.
 * Binding looks up a row's views once, when the row is inflated. RecordsViewHolder keeps that
 * Binding, so rebinding a recycled row only sets its two texts and a new DeleteConfirmListener for
 * the record now at that position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

import app.autoreply.db.BulkImportList;

import java.util.ArrayList;

/**
 * The records of one campaign: number and message, with a delete control.
 */
public final class BulkDataDetailsAdapter extends RecyclerView.Adapter<BulkDataDetailsAdapter.RecordsViewHolder> {
    /**
     * Held by reference, not copied; both the bound positions and the item count come from it.
     */
    public final ArrayList<BulkImportList> records;

    /**
     * Views of one bulk_data_item row.
     */
    public static final class Binding {
        public final LinearLayout root;
        public final TextView number;
        public final TextView message;
        public final Button deleteButton;

        Binding(LinearLayout root) {
            this.root = root;
            this.number = root.findViewById(R.id.number);
            this.message = root.findViewById(R.id.message);
            this.deleteButton = root.findViewById(R.id.deleteButton);
        }
    }

    public static final class RecordsViewHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public RecordsViewHolder(Binding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public BulkDataDetailsAdapter(ArrayList<BulkImportList> records) {
        this.records = records;
    }

    @Override
    public RecordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here because RecyclerView adds it itself; the cast needs the
        // layout's root view to be a LinearLayout.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.bulk_data_item, parent, false);
        return new RecordsViewHolder(new Binding(root));
    }

    @Override
    public void onBindViewHolder(RecordsViewHolder holder, int position) {
        BulkImportList record = records.get(position);
        holder.binding.number.setText(record.countryCode + record.receiver);
        holder.binding.message.setText(record.message);
        // A new listener is set on every bind, so a recycled row's button acts on this record and
        // not on the one it showed before.
        holder.binding.deleteButton.setOnClickListener(new DeleteConfirmListener(holder, record));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
