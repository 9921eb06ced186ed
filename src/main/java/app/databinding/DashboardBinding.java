/*
 * Holds the dashboard's root frame, its four counter texts and the settings button as final
 * references; unlike the other bindings it does no lookups itself, so whoever constructs it
 * supplies every view already found.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of dashboard_fragment; DashboardFragment looks them up and builds this.
 */
public final class DashboardBinding {
    public final FrameLayout root;
    public final TextView contactsImported;
    public final TextView csvImported;
    public final TextView received;
    public final TextView sent;
    public final Button settings;

    /**
     * Arguments are stored exactly as given, with no null checks.
     */
    public DashboardBinding(FrameLayout root, TextView contactsImported, TextView csvImported, TextView received, TextView sent, Button settings) {
        this.root = root;
        this.contactsImported = contactsImported;
        this.csvImported = csvImported;
        this.received = received;
        this.sent = sent;
        this.settings = settings;
    }
}
