// Stand-in for the Facebook Audience Network SDK class AdSize, for this project's builds and
// tests (no ad network here).
package com.facebook.ads;

public final class AdSize {

    /**
     * Has no width or height, unlike the SDK's AdSize.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
