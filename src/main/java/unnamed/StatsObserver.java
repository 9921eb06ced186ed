/*
 * Updates one counter TextView on a DashboardFragment each time the observed value changes, with
 * the mode fixed at construction choosing the view: 0 for csvImported, 1 for contactsImported, 2
 * for sent and 3 for received. Each branch casts the value to Integer and writes its decimal text,
 * so 42 becomes "42". A null value leaves the view unchanged, and any other mode throws
 * NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import app.databinding.DashboardBinding;
import app.ui.dashboard.DashboardFragment;

public final class StatsObserver implements androidx.lifecycle.Observer<Object> {
    // Selects which counter on the dashboard this observer updates.
    public final int mode;
    /**
     * Cast to DashboardFragment on each change, and its binding is read at that moment rather than
     * cached, so the view the fragment holds at that time is the one updated.
     */
    public final Object statsFragment;

    public StatsObserver(int i, Object obj) {
        this.mode = i;
        this.statsFragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // A value that is not an Integer fails here with ClassCastException before any
                // view is touched.
                Integer num2 = (Integer) obj;
                if (num2 != null) {
                    DashboardBinding binding = ((DashboardFragment) this.statsFragment).binding;
                    q.n.b.e.c(binding);
                    TextView textView = binding.contactsImported;
                    q.n.b.e.d(textView, "binding.contactsImported");
                    textView.setText(String.valueOf(num2.intValue()));
                }
            } else if (i == 2) {
                Integer num3 = (Integer) obj;
                if (num3 != null) {
                    DashboardBinding binding2 = ((DashboardFragment) this.statsFragment).binding;
                    q.n.b.e.c(binding2);
                    TextView textView2 = binding2.sent;
                    q.n.b.e.d(textView2, "binding.sent");
                    textView2.setText(String.valueOf(num3.intValue()));
                }
            } else if (i == 3) {
                Integer num4 = (Integer) obj;
                if (num4 != null) {
                    DashboardBinding binding3 = ((DashboardFragment) this.statsFragment).binding;
                    q.n.b.e.c(binding3);
                    TextView textView3 = binding3.received;
                    q.n.b.e.d(textView3, "binding.received");
                    textView3.setText(String.valueOf(num4.intValue()));
                }
            } else {
                throw null;
            }
        } else {
            Integer num5 = (Integer) obj;
            if (num5 != null) {
                DashboardBinding binding4 = ((DashboardFragment) this.statsFragment).binding;
                q.n.b.e.c(binding4);
                TextView textView4 = binding4.csvImported;
                q.n.b.e.d(textView4, "binding.csvImported");
                textView4.setText(String.valueOf(num5.intValue()));
            }
        }
    }
}
