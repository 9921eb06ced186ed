/*
 * Opens the bulk messaging screen and checks its pager and dashboard. The first test confirms
 * three tabs, their fragments and their strip titles. The second seeds campaigns and sent-log rows
 * and reads the four dashboard counters. It then adds a log row while the activity is paused, to
 * show that resume refreshes them, and finally checks the settings button and the banner
 * container.
 */
package com.gardatro.autoresponderwa.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.gardatro.autoreponderwa.R;

import app.autoreply.db.BulkImportList;
import app.autoreply.db.SentMessages;
import app.contacts.importing.SendViaContactsFragment;
import app.csv.CsvDefaults;
import app.csv.importer.SendViaCSVFragment;
import app.ui.dashboard.DashboardFragment;
import testsupport.AppTest;

import com.gardatro.autoresponderwa.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BulkMessagingActivityTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppTest.freshDatabase();
        // The flag is static and other tests set it, so it is reset before each run.
        CsvDefaults.defaultFlag = false;
        AppTest.grantPermissions();
    }

    /** The three tabs, as the pager's strip titles them, hold the dashboard, CSV and contacts tabs. */
    @Test
    public void threeTitledTabs() {
        BulkMessagingActivity activity = Robolectric.buildActivity(BulkMessagingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Moving to the middle page makes the pager create both neighbours, so the third tab's
        // fragment comes into being.
        pager.setCurrentItem(1, false);
        // Each title is followed by a space, hence the trailing space in the expected string.
        waitFor(() -> tab(activity, 2) != null && titles(pager).equals("Dashboard CSV Contacts "));
        assertTrue(tab(activity, 0) instanceof DashboardFragment);
        assertTrue(tab(activity, 1) instanceof SendViaCSVFragment);
        assertTrue(tab(activity, 2) instanceof SendViaContactsFragment);
    }

    private static String titles(ViewPager pager) {
        // The tab strip is taken as the pager's first child.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        String titles = "";
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles += ((TextView) strip.getChildAt(i)).getText() + " ";
        }
        return titles;
    }

    private static Fragment tab(BulkMessagingActivity activity, int position) {
        // Finds a page by the tag built from the pager id and position. It returns null until that
        // page has been created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private void campaign(String source, int rows, int sent) {
        for (int i = 0; i < rows; i++) {
            // The campaign name is the source plus the row count, so the two contacts calls make
            // separate campaigns. The first `sent` rows are marked sent.
            db.bulkImportDao().insertAll(new BulkImportList(null, "91", "55" + i, "m", i < sent, "WhatsApp", source + rows, source, null, "text", null, "2024"));
        }
    }

    private void sentLog(int rows) {
        for (int i = 0; i < rows; i++) {
            db.messageDao().insert(new SentMessages(null, "S" + i, "hi", "hello", false, null, "WhatsApp", "1", "2024"));
        }
    }

    private static String counters(View root) {
        String out = "";
        // The counters are read in order (contacts imported, CSV imported, sent, received) and
        // joined by single spaces.
        for (int id : new int[] {R.id.contacts_imported, R.id.csv_imported, R.id.sent, R.id.received}) {
            out += ((TextView) root.findViewById(id)).getText() + " ";
        }
        return out.trim();
    }

    /** Contacts, CSV, sent-campaign and sent-log counts, in the views StatsObserver writes them to. */
    @Test
    public void dashboardCountsOpensSettingsAndShowsBanner() {
        // Two contacts campaigns: the counter is the source's total over both.
        campaign("contacts", 2, 0);
        campaign("contacts", 1, 0);
        campaign("csv", 2, 1);
        sentLog(4);
        // The app builds its own database: rows this test adds later reach the counters only through
        // the LiveData that onResume's refresh makes and observes.
        AppDatabase.instance = null;
        ActivityController<BulkMessagingActivity> controller = Robolectric.buildActivity(BulkMessagingActivity.class).setup();
        BulkMessagingActivity activity = controller.get();
        waitFor(() -> tab(activity, 0) != null);
        View root = tab(activity, 0).getView();
        // 2 + 1 contacts rows, 2 CSV rows, 1 sent campaign row and 4 log rows give "3 2 1 4".
        waitFor(() -> counters(root).equals("3 2 1 4"));

        // A row added while the activity is paused shows up only after resume.
        controller.pause();
        sentLog(1);
        controller.resume();
        waitFor(() -> counters(root).equals("3 2 1 5"));

        root.findViewById(R.id.settings).performClick();
        // The settings button opens the accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The banner container has received at least one child view.
        assertTrue(((ViewGroup) root.findViewById(R.id.adView)).getChildCount() > 0);
    }
}
