package app.lottie;

/**
 * The outcome of a load: either a value or the exception that stopped it.
 */
public final class LottieResult<V> {
    private final V value;
    private final Throwable exception;

    /**
     * A success may carry a null value, so callers should tell failure apart through getException,
     * not getValue.
     */
    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    /** The loaded value, or null when the load failed. */
    public V getValue() {
        return value;
    }

    /** The failure, or null when the load succeeded. */
    public Throwable getException() {
        return exception;
    }
}
