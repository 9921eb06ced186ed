package app.rule.tasks;

import d.e.b.a.a.u.b;
import d.e.b.a.a.u.c;

public final class AdInitListener implements c {
    public static final AdInitListener INSTANCE = new AdInitListener();

    // The initialization result is ignored.
    @Override
    public final void a(b status) {
    }
}
