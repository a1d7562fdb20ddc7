// Stand-in for Google Sign-In's options: what the sign-in screen is asked for (id token for a server client id, email, profile).
package com.google.android.gms.auth.api.signin;

/**
 * Immutable options that Builder copies from a base, adds requests to and rebuilds;
 * DEFAULT_SIGN_IN asks for no id token, email or profile.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false);

    final String serverClientId;
    final boolean email;
    final boolean profile;

    private GoogleSignInOptions(String serverClientId, boolean email, boolean profile) {
        this.serverClientId = serverClientId;
        this.email = email;
        this.profile = profile;
    }

    public static final class Builder {
        private String mServerClientId;
        private boolean mEmail;
        private boolean mProfile;

        public Builder(GoogleSignInOptions options) {
            mServerClientId = options.serverClientId;
            mEmail = options.email;
            mProfile = options.profile;
        }

        public Builder requestIdToken(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            mEmail = true;
            return this;
        }

        public Builder requestProfile() {
            mProfile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mServerClientId, mEmail, mProfile);
        }
    }
}
