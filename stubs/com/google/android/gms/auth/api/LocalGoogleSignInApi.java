// Stand-in for the Google Sign-In API behind Auth.GoogleSignInApi, for this project's builds and
// tests (no ad network / no Google account here). The real SDK has no class of this name.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * No Google account service: whoever plays the sign-in screen returns a result Intent whose
 * "email" and "displayName" extras are the account. Sign-out always succeeds.
 */
final class LocalGoogleSignInApi implements GoogleSignInApi {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_DISPLAY_NAME = "displayName";

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(
                new GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME), email));
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(final ResultCallback<Status> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(new Status(0));
                    }
                });
            }
        };
    }
}
