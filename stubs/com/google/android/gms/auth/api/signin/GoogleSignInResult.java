// Stand-in for the Google Sign-In class GoogleSignInResult, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Succeeds exactly when it holds an account.
 */
public class GoogleSignInResult {

    /** Any non-zero code is a failure; this one stands for a cancelled sign-in. */
    private static final int STATUS_CANCELED = 16;

    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        // Every failure reads as cancelled, whatever caused it.
        return new Status(account != null ? 0 : STATUS_CANCELED);
    }
}
