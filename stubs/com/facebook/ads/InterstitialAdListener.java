// Stand-in for the Facebook Audience Network SDK interface InterstitialAdListener, for this
// project's builds and tests (no ad network here).
package com.facebook.ads;

/**
 * Lacks the SDK's onInterstitialDisplayed and onInterstitialDismissed.
 */
public interface InterstitialAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
