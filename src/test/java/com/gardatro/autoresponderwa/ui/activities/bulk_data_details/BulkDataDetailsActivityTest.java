/*
 * Checks the screen that lists one campaign's bulk records. It shows only records whose campaign
 * and source match the extras, deletes a record only after the confirm dialog is accepted, and
 * leaves for the bulk messaging screen when either extra is missing. setUp fills a database that
 * allows main-thread queries, so the DAO is called directly to check what is stored.
 */
package com.gardatro.autoresponderwa.ui.activities.bulk_data_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.activities.BulkMessagingActivity;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportList;
import app.csv.CsvDefaults;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulkDataDetailsActivityTest {
    private BulkImportDao dao;

    @Before
    public void setUp() {
        dao = AppTest.freshDatabase().bulkImportDao();
        CsvDefaults.defaultFlag = false;
        // Three autumn records and one winter record, all from contacts with status false. Each
        // number ends with the campaign name's length, which is 6 for both names.
        for (String campaign : new String[]{"autumn", "autumn", "autumn", "winter"}) {
            dao.insertAll(new BulkImportList(null, "1", "555000000" + campaign.length(), "Hi " + campaign, false, "com.whatsapp", campaign, "contacts", null, "text", null, null));
        }
    }

    @Test
    public void showsTheCampaignRecordsAndDeletesOneOnlyAfterOk() {
        BulkDataDetailsActivity activity = Robolectric.buildActivity(BulkDataDetailsActivity.class, new Intent()
                .putExtra("campaignName", "autumn").putExtra("source", "contacts")).setup().get();
        RecyclerView list = activity.findViewById(R.id.usersList);
        waitFor(() -> list.getChildCount() == 3);
        // The expected text is the second constructor value followed by the stored number: 1 then
        // 5550000006.
        assertEquals("15550000006", list.getChildAt(0).<TextView>findViewById(R.id.number).getText().toString());
        assertEquals("Hi autumn", list.getChildAt(0).<TextView>findViewById(R.id.message).getText().toString());

        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        // Cancelling closes the dialog and all three autumn records stay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, dao.getBySourceCampaignAndStatus("contacts", "autumn", false).size());

        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting deletes the record, shows the toast and drops a row. Both are waited on
        // because the delete completes after the click returns.
        waitFor(() -> "Delete successfully!".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 2);
        assertEquals(2, dao.getBySourceCampaignAndStatus("contacts", "autumn", false).size());
    }

    @Test
    public void withoutTheCampaignOrItsSourceGoesBackToBulkMessaging() {
        // Covers no extras and a campaign without its source. Both must finish and start the bulk
        // messaging screen.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("campaignName", "autumn")}) {
            BulkDataDetailsActivity activity = Robolectric.buildActivity(BulkDataDetailsActivity.class, intent).setup().get();
            assertTrue(activity.isFinishing());
            assertEquals(BulkMessagingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
