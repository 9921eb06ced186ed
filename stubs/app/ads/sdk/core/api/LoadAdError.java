package app.ads.sdk.core.api;

/**
 * Stand-in for the Google Mobile Ads SDK's internal load error: an error code and a message.
 */
public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
