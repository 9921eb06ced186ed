package app.ads.sdk.core.api;

/**
 * Stand-in for the Google Mobile Ads SDK's internal video controller of a native ad: it holds
 * the remote controller it acts through.
 */
public final class VideoController {
    private Object delegate;

    public void setDelegate(Object remoteController) {
        this.delegate = remoteController;
    }
}
