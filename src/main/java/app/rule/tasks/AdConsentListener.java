package app.rule.tasks;

import d.e.b.a.a.u.b;
import d.e.b.a.a.u.c;

public final class AdConsentListener implements c {
    public static final AdConsentListener INSTANCE = new AdConsentListener();

    // The initialization result is ignored.
    @Override
    public final void a(b status) {
    }
}
