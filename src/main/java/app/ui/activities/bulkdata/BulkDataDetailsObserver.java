/*
 * Copies each emitted list of campaign records into the details adapter, replacing its rows and
 * redrawing them all; a null emission is ignored and leaves the shown rows as they were.
 */
package app.ui.activities.bulkdata;

import androidx.lifecycle.Observer;

import com.gardatro.autoresponderwa.ui.activities.bulk_data_details.BulkDataDetailsActivity;

import app.adapters.BulkDataDetailsAdapter;
import app.autoreply.db.BulkImportList;

import java.util.List;

/**
 * Shows each new record list of the campaign in the details adapter.
 */
public final class BulkDataDetailsObserver implements Observer<List<BulkImportList>> {
    public final BulkDataDetailsActivity activity;

    public BulkDataDetailsObserver(BulkDataDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<BulkImportList> records) {
        if (records != null) {
            BulkDataDetailsAdapter adapter = activity.getAdapter();
            // Clearing before addAll keeps the adapter equal to the latest emission instead of
            // piling older records on top.
            adapter.records.clear();
            adapter.records.addAll(records);
            // Every row is rebound, since no per-item difference is computed.
            adapter.notifyDataSetChanged();
        }
    }
}
