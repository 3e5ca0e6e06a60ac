// Stand-in for the Google Play services class PendingResult, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.common.api;

public interface PendingResult<R> {

    /**
     * The callback gets the result on the main looper.
     */
    void setResultCallback(ResultCallback<R> callback);
}
