// Stand-in for the Google Mobile Ads SDK interface RewardedVideoAd, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Got from MobileAds.getRewardedVideoAdInstance.
 */
public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void resume(Context context);

    void pause(Context context);

    void destroy(Context context);
}
