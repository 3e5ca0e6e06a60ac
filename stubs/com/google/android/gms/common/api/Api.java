// Stand-in for the Google Play services class Api, for this project's builds and tests (no ad
// network / no Google account here).
package com.google.android.gms.common.api;

/**
 * Names an API for GoogleApiClient.Builder.addApi; O is the type of its options.
 */
public final class Api<O> {
}
