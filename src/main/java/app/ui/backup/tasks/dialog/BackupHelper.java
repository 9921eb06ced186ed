package app.ui.backup.tasks.dialog;

import android.app.Dialog;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import unnamed.DatabaseBackupClickListener;

/**
 * The backup dialog: its import button runs DatabaseBackupClickListener mode 0, export mode 1.
 */
public final class BackupHelper extends Dialog {
    public BackupHelper(MainActivity activity) {
        super(activity);
        setContentView(R.layout.backup_dialog);
        findViewById(R.id.importButton).setOnClickListener(new DatabaseBackupClickListener(0, activity, this));
        findViewById(R.id.exportButton).setOnClickListener(new DatabaseBackupClickListener(1, activity, this));
    }

    /**
     * Closes the dialog once a backup has been written or has failed.
     */
    public void finish() {
        dismiss();
    }
}
