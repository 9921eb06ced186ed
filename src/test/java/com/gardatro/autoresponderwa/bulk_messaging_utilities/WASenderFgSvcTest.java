/*
 * Runs the bulk sender service for one campaign and source, then checks which chat intents it
 * started and how the rows changed. Each run starts the service with the campaign and source
 * extras and waits for the service's closing toast. The started activities are then read off the
 * application's shadow. One test sends three pending rows and reruns to show nothing is sent
 * twice; the other fills the daily quota first.
 */
package com.gardatro.autoresponderwa.bulk_messaging_utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.content.Intent;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportList;
import app.csv.CsvDefaults;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WASenderFgSvcTest {
    private BulkImportDao dao;

    @Before
    public void setUp() {
        dao = AppTest.freshDatabase().bulkImportDao();
        CsvDefaults.defaultFlag = false;
    }

    /**
     * Builds a row with country code "1", the text "Hi there", campaign autumn and source
     * contacts. A non-null fileUri turns the send into a share intent, and time fills both time
     * fields.
     */
    private static BulkImportList record(String number, boolean sent, String fileUri, String time) {
        return new BulkImportList(null, "1", number, "Hi there", sent, "com.whatsapp", "autumn", "contacts", time, "image/jpeg", fileUri, time);
    }

    private static void sendAndWaitFor(String toast) {
        // Clearing toasts first stops the wait from matching the toast of a previous run.
        ShadowToast.reset();
        Robolectric.buildService(WASenderFgSvc.class, new Intent().putExtra("campaignName", "autumn").putExtra("source", "contacts"))
                .create().startCommand(0, 1);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendsEachUnsentRecordOnceAndMarksItSent() {
        dao.insertAll(record("5550000001", false, null, null), record("5550000002", false, null, null),
                record("5550000003", false, "file:///photo.jpg", null));
        sendAndWaitFor("Task Completed");
        // Robolectric hands the started activities back newest first.
        Intent share = shadowOf(AppTest.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The row with a file goes out as ACTION_SEND, addressed by a jid made of country code,
        // number and a fixed domain.
        assertEquals("15550000003@s.whatsapp.net", share.getStringExtra("jid"));
        for (int i = 2; i >= 1; i--) {
            Intent chat = shadowOf(AppTest.app()).getNextStartedActivity();
            assertEquals("com.whatsapp", chat.getPackage());
            // Rows without a file open the send link with country code and number joined and the
            // text URL-encoded, so the space becomes %20.
            assertEquals("https://api.whatsapp.com/send?phone=1555000000" + i + "&text=Hi%20there", chat.getDataString());
        }
        assertEquals(0, dao.getBySourceCampaignAndStatus("contacts", "autumn", false).size());
        for (BulkImportList sent : dao.getBySourceCampaignAndStatus("contacts", "autumn", true)) {
            // Each sent row gets a sentTime in the form yyyy-MM-dd HH:mm:ss.
            assertTrue(sent.sentTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }

        sendAndWaitFor("Task Completed");
        // Every row is now marked sent, so the second run starts no activity.
        assertNull(shadowOf(AppTest.app()).getNextStartedActivity());
    }

    @Test
    public void atTheDailyLimitNothingIsSent() {
        // This is the same format the service stores, so these rows count as sent today.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // Exactly DAILY_LIMIT rows sent now fill the quota before the unsent row is reached.
        BulkImportList[] sentToday = new BulkImportList[WASenderFgSvc.DAILY_LIMIT];
        for (int i = 0; i < sentToday.length; i++) {
            sentToday[i] = record("555000" + i, true, null, now);
        }
        dao.insertAll(sentToday);
        dao.insertAll(record("5550000001", false, null, null));
        sendAndWaitFor("Daily limit reached");
        assertNull(shadowOf(AppTest.app()).getNextStartedActivity());
        // The pending row stays unsent for a later run.
        assertEquals(1, dao.getBySourceCampaignAndStatus("contacts", "autumn", false).size());
    }
}
