package app.ui.backup.tasks.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
        findViewById(R.id.importButton).setOnClickListener(offMainThread(new DatabaseBackupClickListener(0, activity, this)));
        findViewById(R.id.exportButton).setOnClickListener(offMainThread(new DatabaseBackupClickListener(1, activity, this)));
    }

    /**
     * The listener reads and writes the database, which Room refuses on the main thread, so a click
     * runs it on a worker thread; the dialog and MainActivity.showMessage hand their view work back.
     */
    private static View.OnClickListener offMainThread(DatabaseBackupClickListener listener) {
        // Every click starts a new thread named "backup".
        return view -> new Thread(() -> listener.onClick(view), "backup").start();
    }

    /**
     * The import hides the dialog from its worker thread; the views change on the main thread.
     */
    @Override
    public void hide() {
        // super::hide is posted even when already on the main thread, so the dialog hides after
        // the current main-thread message, not at once.
        new Handler(Looper.getMainLooper()).post(super::hide);
    }

    /**
     * Closes the dialog once a backup has been written or has failed (dismiss may be called from any
     * thread).
     */
    public void finish() {
        dismiss();
    }
}
