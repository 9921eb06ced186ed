package app.rule.tasks;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import d.e.b.a.a.AdRequest;
import d.e.b.a.a.LoadAdError;
import d.e.b.a.a.w.InterstitialAd;
import d.e.b.a.a.w.InterstitialAdLoadCallback;

import q.n.b.Intrinsics;

public final class InterstitialAdLoader implements Runnable {
    public final ManageRuleActivity activity;

    public InterstitialAdLoader(final ManageRuleActivity manageRuleActivity) {
        activity = manageRuleActivity;
    }
    @Override
    public final void run() {
        // adRef is local to this run, so each run keeps its own reference and nothing outlives it.
        final q.n.b.i adRef = new q.n.b.i();
        // The unit id comes from the string resource admob_interstitial_ad_id.
        InterstitialAd.a(this.activity, this.activity.getString(R.string.admob_interstitial_ad_id), new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void b(Object loaded) {
                InterstitialAd interstitialAd = (InterstitialAd) loaded;
                Intrinsics.e(interstitialAd, "interstitialAd");
                // The object is stored and then used straight away with the rule activity.
                adRef.f = interstitialAd;
                InterstitialAd shownAd = (InterstitialAd) adRef.f;
                shownAd.d(InterstitialAdLoader.this.activity);
            }

            @Override
            public void a(LoadAdError adError) {
                Intrinsics.e(adError, "adError");
                // On failure the reference is reset to null and the activity is not used.
                adRef.f = (InterstitialAd) null;
            }
        });
    }
}
