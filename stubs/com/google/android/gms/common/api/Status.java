// Stand-in for the Google Play services class Status, for this project's builds and tests (no ad
// network / no Google account here).
package com.google.android.gms.common.api;

/**
 * Status code 0 is success; any other code is a failure.
 */
public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Unlike the SDK, negatives fail.
        return statusCode == 0;
    }
}
