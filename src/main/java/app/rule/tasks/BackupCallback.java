/*
 * Reacts to the end of a backup run by finishing the helper's work and then showing the main
 * activity a message: a fixed success text, or the message passed back when the backup fails.
 */
package app.rule.tasks;

import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import app.ui.backup.tasks.dialog.BackupHelper;

import q.n.b.Intrinsics;

import sqlite.json.backup.BackupListener;

public final class BackupCallback implements BackupListener {
    public final MainActivity activity;
    public final BackupHelper backupHelper;

    public BackupCallback(MainActivity mainActivity, BackupHelper backupHelper) {
        this.activity = mainActivity;
        this.backupHelper = backupHelper;
    }

    @Override
    public final void onComplete(boolean success, String message) {
        // The helper is finished on both outcomes, before any message is shown.
        backupHelper.finish();
        if (success) {
            MainActivity mainActivity = this.activity;
            mainActivity.showMessage(mainActivity, "Backup created successfully!");
        } else {
            MainActivity failedActivity = this.activity;
            Intrinsics.d(message, "message");
            failedActivity.showMessage(failedActivity, message);
        }
    }
}
