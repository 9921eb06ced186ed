package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: an ad request. The app sets no targeting, so it
 * carries nothing.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
