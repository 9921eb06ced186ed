package app.ads.sdk.core.wrapper;

/**
 * Stand-in for the Google Mobile Ads SDK's internal object wrapper: carries an object across the
 * SDK's binder boundary; ObjectWrapperUtil.unwrap gives it back.
 */
public final class ObjectWrapper {
    final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
