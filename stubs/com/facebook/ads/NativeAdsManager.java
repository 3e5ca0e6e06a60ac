// Stand-in for the Facebook Audience Network SDK class NativeAdsManager, for this project's
// builds and tests (no ad network here).
package com.facebook.ads;

import android.content.Context;

/**
 * loadAds posts the result to the main looper, where the listener set at that time (if any)
 * hears onAdsLoaded, or onAdError for an empty placement id.
 */
public class NativeAdsManager {

    private final String placementId;
    private Listener listener;

    /**
     * numAdsRequested is ignored; the SDK asks for up to that many ads.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag mediaCacheFlag) {
        final boolean filled = NoAdNetwork.hasAd(placementId);
        NoAdNetwork.post(new Runnable() {
            @Override
            public void run() {
                Listener current = listener;
                if (current == null) {
                    return;
                }
                if (filled) {
                    current.onAdsLoaded();
                } else {
                    current.onAdError(NoAdNetwork.noFill());
                }
            }
        });
    }

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
