/*
 * Robolectric tests for the ad classes: the size's string form and equality, NativeAdData copying
 * from a NativeAdHolder when one remote getter fails, and the interstitial load handler on success
 * and failure. Listener implements both mediation listener interfaces and records every callback
 * as a flat list: a tag, then its arguments. Each test compares that whole list with List.of, so
 * extra or reordered calls fail it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;

import ads.request.InterstitialAdLoadHandler;
import ads.request.NativeAdData;
import ads.size.AdSize;

import app.ads.sdk.core.api.LoadAdError;
import app.ads.sdk.core.api.interstitial.InterstitialAd;
import app.ads.sdk.core.api.mediation.MediationInterstitialListener;
import app.ads.sdk.core.api.nativead.NativeImage;
import app.ads.sdk.core.internal.impl.MediationBannerListener;
import app.ads.sdk.core.internal.impl.NativeAdHolder;
import app.ads.sdk.core.wrapper.ObjectWrapper;

import com.google.ads.mediation.AbstractAdViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ads.* code on the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerPrintsItsSizeAndEqualsA320x50Size() {
        // Built with BANNER's width and height. The asserts below need it equal to BANNER with the
        // same hashCode, while a different size must not equal BANNER.
        AdSize size = new AdSize(320, 50, "as");
        // The string form is width x height: 320 and 50 print as 320x50.
        assertEquals("320x50", AdSize.BANNER.toString());
        assertEquals(size, AdSize.BANNER);
        assertEquals(size.hashCode(), AdSize.BANNER.hashCode());
        assertNotEquals(AdSize.MEDIUM_RECTANGLE, AdSize.BANNER);
    }

    @Test
    public void failedHeadlineReadKeepsTheOtherFields() {
        Object media = new Object();
        NativeImage icon = new NativeImage() { };
        List<NativeImage> images = Collections.singletonList(new NativeImage() { });
        // The headline getter throws a RemoteException, as a dead binder would; every other getter
        // returns a fixed value.
        NativeAdHolder holder = new NativeAdHolder(new NativeAdHolder.RemoteNativeAd() {
            public String getHeadline() throws RemoteException {
                throw new RemoteException("binder died");
            }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public String getAdvertiser() { return "Acme"; }
            public double getStarRating() { return 4.5; }
            public String getStore() { return "Play"; }
            public String getPrice() { return "Free"; }
            public ObjectWrapper getMediaContent() { return new ObjectWrapper(media); }
            public Object getVideoController() { return null; }
        }, images, icon);

        // NativeAdData reads every field in its constructor. The asserts require that the failing
        // headline read leaves only headline null and every other field filled.
        NativeAdData data = new NativeAdData(holder);

        assertNull(data.headline);
        assertEquals("Body", data.body);
        assertEquals("Install", data.callToAction);
        assertEquals("Acme", data.advertiser);
        assertEquals(4.5, data.starRating, 0);
        assertEquals("Play", data.store);
        assertEquals("Free", data.price);
        // mediaView must be the object inside the ObjectWrapper, not the wrapper. images and icon
        // must be the very instances given to the holder.
        assertSame(media, data.mediaView);
        assertSame(images, data.images);
        assertSame(icon, data.icon);
        assertSame(holder.videoController, data.videoController);
    }

    /** Records what the mediation listener is told, and the adapter's ad at that moment. */
    static final class Listener implements MediationInterstitialListener, MediationBannerListener {
        /**
         * A single list for both callbacks keeps their order across types.
         */
        final List<Object> calls = new ArrayList<>();

        public void onAdLoaded(AbstractAdViewAdapter adapter) {
            // adapter.mInterstitialAd is read at the moment of the call, so the record shows
            // whether the ad was stored before the listener was told.
            Collections.addAll(calls, "loaded", adapter, adapter.mInterstitialAd);
        }

        public void onAdFailedToLoad(AbstractAdViewAdapter adapter, LoadAdError error) {
            Collections.addAll(calls, "failed", adapter, error);
        }
    }

    @Test
    public void loadHandlerStoresTheAdBeforeTellingTheListener() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        Listener listener = new Listener();
        InterstitialAd ad = new InterstitialAd();

        // The load handler must store the ad on the adapter first. It must also give the ad a
        // content callback bound to the same adapter and listener.
        new InterstitialAdLoadHandler(adapter, listener).onAdLoaded(ad);

        assertEquals(List.of("loaded", adapter, ad), listener.calls);
        assertSame(adapter, ad.getContentCallback().adapter);
        assertSame(listener, ad.getContentCallback().listener);
    }

    @Test
    public void loadHandlerForwardsAFailure() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        Listener listener = new Listener();
        // The error is compared by identity, so its code and message play no part in the check.
        LoadAdError error = new LoadAdError(3, "No fill");

        new InterstitialAdLoadHandler(adapter, listener).onAdFailedToLoad(error);

        assertEquals(List.of("failed", adapter, error), listener.calls);
        // A failure must leave the adapter without an interstitial.
        assertNull(adapter.mInterstitialAd);
    }
}
