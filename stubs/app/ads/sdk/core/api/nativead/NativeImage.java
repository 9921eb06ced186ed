package app.ads.sdk.core.api.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's internal image of a native ad (its images and icon).
 */
public interface NativeImage {
}
