package app.ads.sdk.core.api.interstitial;

import app.ads.sdk.core.api.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's internal interstitial load callback: told the loaded
 * ad, or why loading failed.
 */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
