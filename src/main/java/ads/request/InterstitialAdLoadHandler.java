/*
 * Load callback for interstitial ads that passes results on to a mediation listener. On success it
 * stores the ad on the adapter, attaches an AdLoadListener as its content callback, then reports
 * the load. On failure it forwards the error.
 */
package ads.request;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads.sdk.core.api.LoadAdError;
import app.ads.sdk.core.api.interstitial.InterstitialAd;
import app.ads.sdk.core.api.interstitial.InterstitialAdLoadCallback;
import app.ads.sdk.core.api.mediation.MediationInterstitialListener;
import app.ads.sdk.core.internal.impl.MediationBannerListener;

public final class InterstitialAdLoadHandler extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialAdLoadHandler(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    /**
     * The listener must also be a MediationBannerListener, or this cast throws.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((MediationBannerListener) this.listener).onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        // The ad is stored before the listener is notified, so the ad is already on the adapter
        // when onAdLoaded runs.
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        interstitialAd.setContentCallback(new AdLoadListener(abstractAdViewAdapter, this.listener));
        ((MediationBannerListener) this.listener).onAdLoaded(this.adapter);
    }
}
