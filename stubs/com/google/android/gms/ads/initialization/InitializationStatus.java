package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK: the status handed to an
 * OnInitializationCompleteListener. The app reads nothing from it.
 */
public interface InitializationStatus {
}
