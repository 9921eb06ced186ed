package app.ads.load;

import d.e.b.a.a.u.b;
import d.e.b.a.a.u.c;

/**
 * Shared stateless listener whose a() ignores every event.
 */
public final class NoOpLoadListener implements c {
    public static final NoOpLoadListener INSTANCE;

    @Override
    public final void a(final b event) {
    }

    static {
        INSTANCE = new NoOpLoadListener();
    }
}
