// Stand-in for the Google Mobile Ads SDK interface RewardItem, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.ads.reward;

/**
 * The reward handed to onRewarded; the app reads nothing from it.
 */
public interface RewardItem {
}
