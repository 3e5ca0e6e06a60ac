// Stand-in for the Facebook Audience Network SDK class AbstractAdListener, for this project's
// builds and tests (no ad network here).
package com.facebook.ads;

/**
 * Only two empty callbacks, unlike the SDK class, which has more.
 */
public abstract class AbstractAdListener implements InterstitialAdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }
}
