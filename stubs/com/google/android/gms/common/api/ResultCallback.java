// Stand-in for the Google Play services interface ResultCallback, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {

    void onResult(R result);
}
