package app.ads.sdk.core.internal.impl;

import android.os.RemoteException;

import app.ads.sdk.core.api.VideoController;
import app.ads.sdk.core.api.nativead.NativeAdInterface;
import app.ads.sdk.core.api.nativead.NativeImage;
import app.ads.sdk.core.wrapper.ObjectWrapper;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's internal native ad: the remote ad (each read may fail
 * with a RemoteException), the images and icon already read from it, and its video controller.
 */
public final class NativeAdHolder implements NativeAdInterface {
    public final RemoteNativeAd nativeAd;
    public final List<NativeImage> images;
    public final NativeImage icon;
    public final VideoController videoController = new VideoController();

    public NativeAdHolder(RemoteNativeAd nativeAd, List<NativeImage> images, NativeImage icon) {
        this.nativeAd = nativeAd;
        this.images = images;
        this.icon = icon;
    }

    /** The native ad on the SDK's side of the binder. */
    public interface RemoteNativeAd {
        String getHeadline() throws RemoteException;

        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;

        String getAdvertiser() throws RemoteException;

        double getStarRating() throws RemoteException;

        String getStore() throws RemoteException;

        String getPrice() throws RemoteException;

        ObjectWrapper getMediaContent() throws RemoteException;

        Object getVideoController() throws RemoteException;
    }
}
