// Stand-in for the Google Sign-In interface GoogleSignInApi, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * There is no Google account service here. getSignInIntent gives an Intent with action
 * "com.google.android.gms.auth.GOOGLE_SIGN_IN" that nothing on the device handles; whoever plays
 * the sign-in screen (a test or the launcher) returns a result Intent carrying the account in two
 * String extras: "email" and "displayName". getSignInResultFromIntent succeeds when that Intent is
 * non-null and its "email" is non-empty; otherwise the result fails with a null account.
 * signOut's callback gets a success Status on the main looper.
 */
public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> signOut(GoogleApiClient client);
}
