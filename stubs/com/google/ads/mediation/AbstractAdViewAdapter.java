package com.google.ads.mediation;

import app.ads.sdk.core.api.interstitial.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads SDK's mediation adapter: holds the interstitial ad it
 * loaded (mInterstitialAd).
 */
public abstract class AbstractAdViewAdapter {
    public InterstitialAd mInterstitialAd;
}
