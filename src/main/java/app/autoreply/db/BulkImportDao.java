/*
 * Declares the storage operations on bulkImportList rows: a batch insert, LiveData views filtered
 * by source, campaign or sent flag, one-shot lookups and counts, deletes by id or by campaign,
 * source and app together, and a bulk update of the sent flag and time for a set of ids.
 */
package app.autoreply.db;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface BulkImportDao {

    void insertAll(BulkImportList... bulkImportList);

    LiveData<List<BulkImportList>> observeBySourceAndCampaign(String source, String campaignName);

    LiveData<List<BulkImportList>> observeCampaignsBySource(String source);

    LiveData<Integer> observeCountBySource(String source);

    void deleteByCampaignSourceApp(String campaignName, String source, String app);

    BulkImportList getByCampaign(String bulkCampaign);

    void updateSentStatus(boolean isSent, ArrayList<Integer> ids, String sentTime);

    List<BulkImportList> getBySourceCampaignAndStatus(String source, String campaignName,
                                                      boolean isSent);

    void deleteById(int id);

    LiveData<Integer> observeCountByStatus(boolean isSent);

    int countSentBetween(String startDate, String endDate, boolean isSent);
}
