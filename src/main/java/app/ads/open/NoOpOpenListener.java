package app.ads.open;

import d.e.b.a.a.u.b;
import d.e.b.a.a.u.c;

/**
 * Shared stateless listener whose a() ignores every event.
 */
public final class NoOpOpenListener implements c {
    public static final NoOpOpenListener INSTANCE;

    @Override
    public final void a(final b event) {
    }

    static {
        INSTANCE = new NoOpOpenListener();
    }
}
