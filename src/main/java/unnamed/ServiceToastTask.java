/*
 * Shows a short status toast from the service held here, with the message chosen by the mode; the
 * service is cast and used as the toast's Context, and any mode other than 0 or 1 throws
 * NullPointerException.
 */
package unnamed;

import android.widget.Toast;

import com.gardatro.autoresponderwa.bulk_messaging_utilities.WASenderFgSvc;

public final class ServiceToastTask implements Runnable {
    // 0 = task completed, 1 = daily limit reached.
    public final int mode;
    public final Object service;

    public ServiceToastTask(int i, Object obj) {
        this.mode = i;
        this.service = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Toast.makeText((WASenderFgSvc) this.service, "Daily limit reached", Toast.LENGTH_SHORT).show();
                return;
            }
            throw null;
        }
        Toast.makeText((WASenderFgSvc) this.service, "Task Completed", Toast.LENGTH_SHORT).show();
    }
}
