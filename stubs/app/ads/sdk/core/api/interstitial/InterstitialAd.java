package app.ads.sdk.core.api.interstitial;

import ads.request.AdLoadListener;

/**
 * Stand-in for the Google Mobile Ads SDK's internal interstitial ad: keeps the content callback
 * that the mediation layer installs when the ad is loaded.
 */
public class InterstitialAd {
    private AdLoadListener contentCallback;

    public void setContentCallback(AdLoadListener callback) {
        this.contentCallback = callback;
    }

    public AdLoadListener getContentCallback() {
        return contentCallback;
    }
}
