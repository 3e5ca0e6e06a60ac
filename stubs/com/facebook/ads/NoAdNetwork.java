// Stand-in helper for the Facebook Audience Network SDK classes in this package, for this
// project's builds and tests (no ad network here). The real SDK has no such class.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The rules the stand-in ads share: a load whose placement id is null or empty fails with
 * {@link #noFill()}, any other id loads, and every callback is posted to the main looper, so a
 * listener set just after loadAd still hears the result.
 */
final class NoAdNetwork {

    private NoAdNetwork() {
    }

    static boolean hasAd(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    static AdError noFill() {
        return new AdError(1001, "No fill");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
