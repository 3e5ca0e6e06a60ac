// Stand-in for the Facebook Audience Network SDK class NativeAdBase, for this project's builds
// and tests (no ad network here).
package com.facebook.ads;

public final class NativeAdBase {

    private NativeAdBase() {
    }

    public enum MediaCacheFlag {
        ALL
    }
}
