package app.ui.dashboard;

/**
 * Shared stateless listener whose a() ignores every event.
 */
public final class NoOpAdListener implements d.e.b.a.a.u.c {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(final d.e.b.a.a.u.b event) {
    }
}
