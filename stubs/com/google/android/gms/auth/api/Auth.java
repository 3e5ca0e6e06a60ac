// Stand-in for the Google Sign-In class Auth, for this project's builds and tests (no ad network /
// no Google account here).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

/**
 * GoogleSignInApi reads the account from the sign-in result Intent's "email" and "displayName"
 * extras (see {@link GoogleSignInApi}).
 */
public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new LocalGoogleSignInApi();

    private Auth() {
    }
}
