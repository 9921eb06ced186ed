/*
 * Drives backup export and import through the main screen's backup dialog, against a database
 * seeded with one rule, one sent message and one bulk row. Export writes one file under the
 * external AutoReply/Backups folder, and import reads it back. dump renders all three tables
 * without ids, so states before and after compare as plain text. The second test covers a missing
 * backup, an import that fails partway and unmounted storage, each reported by a toast.
 */
package app.ui.backup.tasks.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.database.Cursor;
import android.os.Environment;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import app.autoreply.db.BulkImportList;
import app.autoreply.db.Rules;
import app.autoreply.db.SentMessages;
import app.csv.CsvDefaults;
import common.security.crypto.CryptoUtils;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private AppDatabase db;
    private MainActivity activity;

    @Before
    public void setUp() {
        db = AppTest.freshDatabase();
        // The flag is static and other tests set it, so it is reset before each run.
        CsvDefaults.defaultFlag = false;
        AppTest.grantPermissions();
        // Export and import both check the storage state; the last test unmounts storage to reach
        // the error path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The reply holds double quotes and the rule has a null field, so the round trip covers
        // both quoting and nulls.
        db.ruleDao().insert(new Rules(null, "hi", "it's \"fine\"", "exactly", false, "", null, "v"));
        db.messageDao().insert(new SentMessages(null, "Ann", "hi", "hello", false, null, "WhatsApp", "1", "2024-01-01"));
        db.bulkImportDao().insertAll(new BulkImportList(null, "91", "555", "msg", true, "WhatsApp", "spring", "csv", null, "text", null, "2024"));
        // The app's own database, as a user's click meets it.
        AppDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call opens a fresh backup dialog from the main screen and presses one of its buttons.
     */
    private void click(int button) {
        activity.findViewById(R.id.backupButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private String dump() {
        StringBuilder out = new StringBuilder();
        for (String table : new String[] {"rules", "sentMessages", "bulkImportList"}) {
            // Id columns are skipped because import reinserts rows under new ids. A null column
            // appends the text "null".
            try (Cursor c = db.query("select * from " + table, null)) {
                while (c.moveToNext()) {
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        if (!c.getColumnName(i).equals("id")) {
                            out.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(';');
                        }
                    }
                    out.append('\n');
                }
            }
        }
        return out.toString();
    }

    /** Export, then import after rows changed: every value back, a quote and nulls included. */
    @Test
    public void exportThenImportRestoresEveryRow() throws Exception {
        String before = dump();
        click(R.id.exportButton);
        waitFor(() -> "Backup created successfully!".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = new File(Environment.getExternalStorageDirectory(), "AutoReply/Backups").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.txt"));
        String text = new String(Files.readAllBytes(files[0].toPath()));
        // The file has no quote or brace, so it is not readable JSON, although the seeded reply
        // contains quotes.
        assertFalse(text.contains("\"") || text.contains("{"));

        // There is one change per table: a deleted rule, an edited reply and an emptied bulk
        // table, and import must undo all three.
        db.ruleDao().delete(1);
        db.getOpenHelper().getWritableDatabase().execSQL("update sentMessages set replyMessage = 'changed'");
        db.getOpenHelper().getWritableDatabase().execSQL("delete from bulkImportList");
        click(R.id.importButton);
        // A successful import finishes this activity and starts MainActivity again.
        waitFor(() -> activity.isFinishing() && "Imported successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, dump());
        // The restored rule is a new row, not the deleted id 1.
        assertFalse(db.ruleDao().getAllRules().get(0).id == 1);
    }

    @Test
    public void noBackupFailedImportOrNoStorageIsReported() throws Exception {
        // Before any export the backups folder holds no file.
        click(R.id.importButton);
        waitFor(() -> "No backup found!".equals(ShadowToast.getTextOfLatestToast()));

        // The second table's row fails to go in: the rules the first emptied come back.
        String before = dump();
        File backups = new File(Environment.getExternalStorageDirectory(), "AutoReply/Backups");
        backups.mkdirs();
        // The file is built the same encrypted way an export is read, but it names a column
        // sentMessages lacks, so that insert fails after rules has already been emptied.
        Files.write(new File(backups, "1.txt").toPath(), CryptoUtils.encrypt(
                "{\"rules\":[],\"sentMessages\":[{\"noSuchColumn\":\"x\"}]}", "<BACKUP_ENCRYPTION_KEY>").getBytes());
        click(R.id.importButton);
        waitFor(() -> "An error occurred!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, dump());
        // With storage unmounted, export stops before writing and says so.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.exportButton);
        waitFor(() -> "Can't access storage".equals(ShadowToast.getTextOfLatestToast()));
    }
}
