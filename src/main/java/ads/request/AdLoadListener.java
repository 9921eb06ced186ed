/*
 * Immutable pair of a mediation adapter and its interstitial listener, created when an
 * interstitial loads and installed as that ad's content callback.
 */
package ads.request;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads.sdk.core.api.mediation.MediationInterstitialListener;

public final class AdLoadListener {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public AdLoadListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }
}
