package app.ads.sdk.core.wrapper;

/**
 * Stand-in for the Google Mobile Ads SDK's internal unwrapping helper.
 */
public final class ObjectWrapperUtil {
    private ObjectWrapperUtil() {
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.wrapped;
    }
}
