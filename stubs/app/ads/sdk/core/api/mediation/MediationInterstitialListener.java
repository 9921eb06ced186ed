package app.ads.sdk.core.api.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK's internal mediation listener of an interstitial. The
 * ads code reports through it as a MediationBannerListener, so it declares nothing itself.
 */
public interface MediationInterstitialListener {
}
