// Stand-in for the Google Mobile Ads SDK class AdSize, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Has no width or height, unlike the SDK's AdSize.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
