/*
 * Runnable that requests one interstitial ad, using the ad unit id from string resources, and
 * shows it over the rule editing activity as soon as it loads. The load finishes later through the
 * callback, after run() has returned. adRef carries the loaded ad from onAdLoaded to the show
 * call; on failure it is set to null, so nothing is shown.
 */
package app.rule.tasks;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Ref;

import q.n.b.Intrinsics;

public final class InterstitialAdLoader implements Runnable {
    public final ManageRuleActivity activity;

    public InterstitialAdLoader(final ManageRuleActivity manageRuleActivity) {
        activity = manageRuleActivity;
    }
    @Override
    public final void run() {
        final Ref.ObjectRef<InterstitialAd> adRef = new Ref.ObjectRef<>();
        // Each call of run() builds a new AdRequest and starts a separate load, so running it
        // twice may show two ads.
        InterstitialAd.load(this.activity, this.activity.getString(R.string.admob_interstitial_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                InterstitialAd interstitialAd = (InterstitialAd) loaded;
                Intrinsics.e(interstitialAd, "interstitialAd");
                adRef.element = interstitialAd;
                InterstitialAd shownAd = (InterstitialAd) adRef.element;
                // The ad is shown over the activity captured when this runnable was built.
                shownAd.show(InterstitialAdLoader.this.activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.e(adError, "adError");
                adRef.element = (InterstitialAd) null;
            }
        });
    }
}
