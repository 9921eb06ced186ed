package app.ads.startup;

import d.e.b.a.a.u.b;
import d.e.b.a.a.u.c;

/**
 * Stateless, with no fields, so the single shared INSTANCE serves every caller.
 */
public final class AdStartupListener implements c {
    public static final AdStartupListener INSTANCE = new AdStartupListener();

    // The initialization result is ignored.
    @Override
    public final void a(b status) {
    }
}
