package app.lottie;

/**
 * A finished load, as kept in {@link CompositionFactory#taskCache}.
 */
public final class LottieTask<T> {
    private final LottieResult<T> result;

    /**
     * The result is already complete when the task is built; getResult never waits.
     */
    public LottieTask(LottieResult<T> result) {
        this.result = result;
    }

    public LottieResult<T> getResult() {
        return result;
    }
}
