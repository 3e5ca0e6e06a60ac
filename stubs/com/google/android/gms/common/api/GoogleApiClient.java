// Stand-in for the Google Play services class GoogleApiClient, for this project's builds and
// tests (no ad network / no Google account here).
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Holds nothing and never fails to connect, so the auto-manage listener is never called.
 */
public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity,
                                        OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /**
         * Builds even with no addApi call, where the SDK throws.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
