// Stand-in for the Facebook Audience Network SDK class InterstitialAd, for this project's builds
// and tests (no ad network here).
package com.facebook.ads;

import android.content.Context;

/**
 * loadAd posts the result to the main looper, where the listener set at that time (if any) hears
 * onAdLoaded, or onError for an empty placement id. show() consumes a loaded ad.
 */
public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = NoAdNetwork.hasAd(placementId);
        loaded = false;
        NoAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                InterstitialAdListener listener = adListener;
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, NoAdNetwork.noFill());
                }
            }
        });
    }

    /**
     * Returns false when no ad is loaded.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        return true;
    }
}
