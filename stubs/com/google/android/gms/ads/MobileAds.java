// Stand-in for the Google Mobile Ads SDK class MobileAds, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Nothing to start: there is no ad network here.
     */
    public static void initialize(Context context, String applicationId) {
    }

    /**
     * Each call gives a new, independent rewarded video ad.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Unlike the SDK, not a singleton.
        return new LocalRewardedVideoAd();
    }
}
