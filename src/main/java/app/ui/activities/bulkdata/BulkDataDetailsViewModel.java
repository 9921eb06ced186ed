package app.ui.activities.bulkdata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.autoreply.db.BulkImportList;

import java.util.List;

/**
 * Holds one campaign's records, set by BulkDataDetailsActivity.
 */
public final class BulkDataDetailsViewModel extends ViewModel {
    /**
     * This stays null until the activity assigns it; nothing here creates it.
     */
    public LiveData<List<BulkImportList>> records;
}
