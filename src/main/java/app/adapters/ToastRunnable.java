/*
 * Shows the delete result as a short toast on the thread that runs it, using the context of the
 * DeleteRecordTask it was given.
 */
package app.adapters;

import android.widget.Toast;

// kind 0 reports a successful delete, kind 1 a failed one
public final class ToastRunnable implements Runnable {

    public final int kind;
    /**
     * run casts this to DeleteRecordTask, so passing anything else throws ClassCastException.
     */
    public final Object task;

    public ToastRunnable(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            Toast.makeText(((DeleteRecordTask) this.task).context, "Error while deleting!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(((DeleteRecordTask) this.task).context, "Delete successfully!", Toast.LENGTH_SHORT).show();
    }
}
