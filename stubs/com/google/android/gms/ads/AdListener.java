// Stand-in for the Google Mobile Ads SDK class AdListener, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdClosed callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
