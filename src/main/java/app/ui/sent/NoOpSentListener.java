package app.ui.sent;

/**
 * Shared stateless listener whose a() ignores every event.
 */
public final class NoOpSentListener implements d.e.b.a.a.u.c {
    public static final NoOpSentListener INSTANCE = new NoOpSentListener();

    @Override
    public final void a(d.e.b.a.a.u.b event) { }
}
