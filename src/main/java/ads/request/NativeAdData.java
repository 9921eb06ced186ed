/*
 * Snapshot of a native ad's content, read once in the constructor from a NativeAdHolder. Text
 * fields, star rating and media content come from the holder's remote native ad, and the remote
 * video controller is linked to the holder's local one. A RemoteException is logged and leaves
 * that one field null. Images and icon are copied straight from the holder.
 */
package ads.request;

import android.os.Bundle;
import android.os.RemoteException;

import app.lottie.Logger;
import app.ads.sdk.core.api.VideoController;
import app.ads.sdk.core.api.nativead.NativeAdInterface;
import app.ads.sdk.core.api.nativead.NativeImage;
import app.ads.sdk.core.wrapper.ObjectWrapper;
import app.ads.sdk.core.wrapper.ObjectWrapperUtil;
import app.ads.sdk.core.internal.impl.NativeAdHolder;

import java.util.List;
import java.util.Objects;

/**
 * 从原生广告对象读取各项内容。
 */
public final class NativeAdData {

    public boolean overrideImpressionRecording;

    public boolean overrideClickHandling;
    public Bundle extras = new Bundle();
    public String headline;
    public List<NativeImage> images;
    public String body;
    public NativeImage icon;
    public String callToAction;
    public String advertiser;
    /**
     * Null when the remote rating is -1 or could not be read.
     */
    public Double starRating;
    public String store;
    public String price;
    public Object mediaView;
    public VideoController videoController;

    public NativeAdData(NativeAdInterface nativeAdInterface) {

        // The argument must be a NativeAdHolder, and requireNonNull makes a null argument fail
        // here rather than on the first remote read.
        NativeAdHolder nativeAdHolder = (NativeAdHolder) nativeAdInterface;
        Objects.requireNonNull(nativeAdHolder);
        // Each field follows this pattern: default to null, try the remote getter, log any
        // RemoteException, then assign, so one failing call does not skip the later fields.
        String headline = null;
        try {
            headline = nativeAdHolder.nativeAd.getHeadline();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.headline = headline;
        this.images = nativeAdHolder.images;
        String body = null;
        try {
            body = nativeAdHolder.nativeAd.getBody();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }

        this.body = body;
        this.icon = nativeAdHolder.icon;
        String callToAction = null;
        try {
            callToAction = nativeAdHolder.nativeAd.getCallToAction();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }

        this.callToAction = callToAction;
        String advertiser = null;
        try {
            advertiser = nativeAdHolder.nativeAd.getAdvertiser();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.advertiser = advertiser;
        Double starRating = null;
        try {
            double rating = nativeAdHolder.nativeAd.getStarRating();
            // -1 counts as no rating: a remote 4.5 becomes 4.5, while -1 leaves starRating null.
            if (rating != -1) {
                starRating = rating;
            }
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.starRating = starRating;
        String store = null;
        try {
            store = nativeAdHolder.nativeAd.getStore();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.store = store;
        String price = null;
        try {
            price = nativeAdHolder.nativeAd.getPrice();
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.price = price;
        Object mediaView = null;
        try {
            // The media content arrives wrapped and is unwrapped only when non-null; otherwise
            // mediaView stays null.
            ObjectWrapper mediaContent = nativeAdHolder.nativeAd.getMediaContent();
            if (mediaContent != null) {
                mediaView = ObjectWrapperUtil.unwrap(mediaContent);
            }
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
        this.mediaView = mediaView;
        // Both flags are set true whatever the remote ad reports.
        this.overrideImpressionRecording = true;
        this.overrideClickHandling = true;

        try {
            // The remote controller is fetched twice, once for the null test and once to become
            // the delegate of the holder's local controller.
            if (nativeAdHolder.nativeAd.getVideoController() != null) {
                nativeAdHolder.videoController.setDelegate(nativeAdHolder.nativeAd.getVideoController());
            }
        } catch (RemoteException e) {
            Logger.logException("Exception occurred while getting video controller", e);
        }

        // Assigned even when linking failed, so videoController is always the holder's own
        // controller, with or without a delegate.
        this.videoController = nativeAdHolder.videoController;
    }
}
