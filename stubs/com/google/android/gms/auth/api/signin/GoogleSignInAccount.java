// Stand-in for the Google Sign-In class GoogleSignInAccount, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String displayName;
    private final String email;

    /**
     * Public here, unlike the SDK.
     */
    public GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
