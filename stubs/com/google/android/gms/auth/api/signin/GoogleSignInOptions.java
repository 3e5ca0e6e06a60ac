// Stand-in for the Google Sign-In class GoogleSignInOptions, for this project's builds and tests
// (no ad network / no Google account here).
package com.google.android.gms.auth.api.signin;

/**
 * Only records whether the email was asked for; the stand-in sign-in always returns it.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean emailRequested;

    private GoogleSignInOptions(boolean emailRequested) {
        this.emailRequested = emailRequested;
    }

    public static final class Builder {

        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            emailRequested = options.emailRequested;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested);
        }
    }
}
