package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: receives the result of loading a full-screen ad.
 *
 * @param <AdT> the kind of ad loaded
 */
public abstract class AdLoadCallback<AdT> {
    public abstract void onAdLoaded(AdT ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
