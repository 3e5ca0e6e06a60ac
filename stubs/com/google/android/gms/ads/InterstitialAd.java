// Stand-in for the Google Mobile Ads SDK class InterstitialAd, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * isLoading() is true from loadAd until the posted result runs; isLoaded() is true after a
 * successful load until show(), which consumes the ad. An empty ad unit id fails with code 3.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = NoAdNetwork.hasAd(adUnitId);
        loading = true;
        loaded = false;
        NoAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = filled;
                NoAdNetwork.report(adListener, filled);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens nothing and calls no listener, unlike the SDK; only clears isLoaded.
     */
    public void show() {
        loaded = false;
    }
}
