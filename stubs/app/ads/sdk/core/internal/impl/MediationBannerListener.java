package app.ads.sdk.core.internal.impl;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads.sdk.core.api.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's internal mediation listener: told when the adapter's
 * ad loaded or failed to load.
 */
public interface MediationBannerListener {
    void onAdLoaded(AbstractAdViewAdapter adapter);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error);
}
