// Stand-in for the Google Play services class ConnectionResult, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.common;

/**
 * Never produced here: the stand-in GoogleApiClient does not fail to connect.
 */
public class ConnectionResult {
}
