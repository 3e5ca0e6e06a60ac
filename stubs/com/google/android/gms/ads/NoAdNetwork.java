// Stand-in helper for the Google Mobile Ads SDK classes in this package, for this project's
// builds and tests (no ad network / no Google account here). The real SDK has no such class.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The rules the stand-in ads share: a load whose ad unit id is null or empty fails with
 * {@link #ERROR_CODE_NO_FILL}, any other id loads, and every callback is posted to the main
 * looper, so a listener set just after loadAd still hears the result.
 */
final class NoAdNetwork {

    static final int ERROR_CODE_NO_FILL = 3;

    private NoAdNetwork() {
    }

    static boolean hasAd(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Tells the listener, if there is one, how a load ended.
     */
    static void report(AdListener listener, boolean filled) {
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
