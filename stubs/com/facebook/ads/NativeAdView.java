// Stand-in for the Facebook Audience Network SDK class NativeAdView, for this project's builds
// and tests (no ad network here).
package com.facebook.ads;

public final class NativeAdView {

    private NativeAdView() {
    }

    public enum Type {
        HEIGHT_300
    }
}
