/*
 * Robolectric tests for the CSV tab. Each test builds the bulk messaging activity, moves the pager
 * to item 1 and waits until the tab fragment has its view. Clicks start activities for a result,
 * which pick answers with a uri, and importCsv waits for the toast that ends an import. rows dumps
 * the bulkImportList table with every column followed by a bar, so a null column shows as the text
 * null.
 */
package app.csv.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.BulkMessagingActivity;

import app.csv.CsvDefaults;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SendViaCSVFragmentTest {
    private AppDatabase db;
    private BulkMessagingActivity activity;
    private SendViaCSVFragment tab;

    @Before
    public void setUp() {
        db = AppTest.freshDatabase();
        // defaultFlag is static, so it is reset for every test.
        CsvDefaults.defaultFlag = false;
        AppTest.grantPermissions();
        // rows reads through db, so the assertions depend on both handles seeing the same stored
        // rows.
        AppDatabase.instance = null; // the tab builds the app's own database
        activity = Robolectric.buildActivity(BulkMessagingActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // waitFor repeats the lookup until the fragment exists and has a view, and keeps the
        // result in tab.
        waitFor(() -> (tab = (SendViaCSVFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1")) != null && tab.getView() != null);
    }

    private File file(String name, String text) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // Written to the activity's cache directory, so Uri.fromFile gives a file uri the tab can
        // open.
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /** Clicks a button of the tab and answers the request it starts with the given uri. */
    private Intent pick(int button, Uri uri) {
        tab.getView().findViewById(button).performClick();
        // The click must have started an activity for result. Its request is answered with
        // RESULT_OK and the uri as data.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return request.intent;
    }

    private void importCsv(String campaign, String csv, String toast) throws Exception {
        ((EditText) tab.getView().findViewById(R.id.campaignName)).setText(campaign);
        pick(R.id.importButton, Uri.fromFile(file(campaign + ".csv", csv)));
        // The toast is the only sign that an import is done, so the wait compares its text.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String rows() {
        StringBuilder out = new StringBuilder();
        // Columns in this order: campaignName, source, countryCode, receiver, message, fileUri. A
        // null column comes back as null and is appended as the word null.
        try (Cursor c = db.query("select campaignName, source, countryCode, receiver, message, fileUri from bulkImportList", null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    out.append(c.getString(i)).append('|');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void savesTemplatePicksAttachmentAndImports() throws Exception {
        // The created document: a content uri whose stream the resolver hands out.
        Uri document = Uri.parse("content://documents/sample.csv");
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        // Whatever the tab writes to this uri ends up in template.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, template);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(R.id.sampleButton, document).getAction());
        assertEquals("File downloaded successfully!", ShadowToast.getTextOfLatestToast());
        // The template is a header and two sample rows, with no trailing newline.
        assertEquals("countryCode,number,message\n91,9999999999,hi how are you\n91,9999999999,hi how are you", template.toString());

        File photo = file("photo.jpg", "jpeg");
        pick(R.id.attachment2, Uri.fromFile(photo));
        assertEquals("photo.jpg", ((Button) tab.getView().findViewById(R.id.attachment2)).getText().toString());

        // A quoted message over two lines stays one field; the trailing blank line is no record.
        importCsv("spring", "countryCode,number,message\n91,5550001,hi\n44,5550002,\"hello, friend\"\n1,5550003,\"bye\nnow\"\n\n",
                "Import Finished with 3 records");
        // The picked attachment's uri is stored on each imported row.
        String uri = Uri.fromFile(photo).toString();
        assertEquals("spring|csv|91|5550001|hi|" + uri + "|\nspring|csv|44|5550002|hello, friend|" + uri
                + "|\nspring|csv|1|5550003|bye\nnow|" + uri + "|\n", rows());
        // The progress dialog must be closed once the import toast has appeared.
        assertFalse(tab.progressDialogue.isShowing());
        // One campaign imported, so the list shows one row.
        waitFor(() -> ((RecyclerView) tab.getView().findViewById(R.id.usersList)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void refusesTakenNamesAndWrongHeaders() throws Exception {
        importCsv("spring", "countryCode,number,message\n91,5550001,hi\n", "Import Finished with 1 records");
        // A taken campaign name is refused, and no row of the second file is written.
        importCsv("spring", "countryCode,number,message\n91,5550002,hi\n", "Campaign with same name exist!");
        // Two columns are refused by count. Three columns with other names are refused by header.
        importCsv("two", "countryCode,number\n91,5550003\n", "Column count does not matched and we found 2 columns");
        importCsv("names", "code,number,message\n91,5550004,hi\n", "Required columns not found");
        // Only the first import's row remains; no attachment was picked, so fileUri is null.
        assertEquals("spring|csv|91|5550001|hi|null|\n", rows());
    }
}
