package app.ads.sdk.core.api.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's internal native ad type; NativeAdHolder is the one
 * implementation.
 */
public interface NativeAdInterface {
}
