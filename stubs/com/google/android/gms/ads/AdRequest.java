// Stand-in for the Google Mobile Ads SDK class AdRequest, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.ads;

/**
 * Carries nothing: the stand-in ads decide a load from the ad unit id alone.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
