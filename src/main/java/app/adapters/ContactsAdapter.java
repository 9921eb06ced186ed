/*
 * Binds campaign rows from a records list that the adapter creates but its owners fill. Each owner
 * clears and refills that list, then calls notifyDataSetChanged. Binding a row sets its three
 * buttons to the campaign at that position. The details and send buttons both pass the campaign
 * through campaignIntent's extras. Delete acts only through ConfirmActionListener, after the user
 * confirms in a dialog.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.bulk_messaging_utilities.WASenderFgSvc;
import com.gardatro.autoresponderwa.ui.activities.bulk_data_details.BulkDataDetailsActivity;

import app.autoreply.db.BulkImportList;

import java.util.ArrayList;

/**
 * One row per campaign: open its records, send it, or delete it after a confirmation.
 */
public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> {
    /**
     * Starts empty and is refilled in place by the fragments' observers; the adapter does not
     * track changes itself.
     */
    public final ArrayList<BulkImportList> records = new ArrayList<>();

    public static final class ContactHolder extends RecyclerView.ViewHolder {
        public final TextView campaignName;

        public ContactHolder(View itemView) {
            super(itemView);
            this.campaignName = itemView.findViewById(R.id.campaignName);
        }
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        BulkImportList campaign = records.get(position);
        // Taken from the row view, so the activity, service and dialog all start from the screen
        // that hosts the list.
        Context context = holder.itemView.getContext();
        holder.campaignName.setText(campaign.campaignName);
        holder.itemView.findViewById(R.id.detailsButton).setOnClickListener(view -> context.startActivity(
                campaignIntent(new Intent(context, BulkDataDetailsActivity.class), campaign)));
        // ContextCompat uses startForegroundService on API 26 and above, and startService before
        // that.
        holder.itemView.findViewById(R.id.sendButton).setOnClickListener(view -> ContextCompat.startForegroundService(context,
                campaignIntent(new Intent(context, WASenderFgSvc.class), campaign)));
        // Only OK leads to the delete. Its listener gets the name, source and app name that
        // together pick the campaign's rows, while Cancel uses a listener that does nothing.
        holder.itemView.findViewById(R.id.deleteButton).setOnClickListener(view -> new AlertDialog.Builder(context)
                .setTitle("Delete campaign " + campaign.campaignName + "?")
                .setPositiveButton(R.string.ok, new ConfirmActionListener(holder, context, campaign.campaignName, campaign.source, campaign.appName))
                .setNegativeButton(R.string.cancel, NoOpDialogListener.INSTANCE)
                .show());
    }

    /**
     * Adds the extras under the plain keys "campaignName" and "source" and returns the same intent
     * for chaining; any receiver has to use the same spellings.
     */
    private static Intent campaignIntent(Intent intent, BulkImportList campaign) {
        return intent.putExtra("campaignName", campaign.campaignName).putExtra("source", campaign.source);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
