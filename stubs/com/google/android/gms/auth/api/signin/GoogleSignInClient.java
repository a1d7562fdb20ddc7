// Stand-in for Google Sign-In's client: hands out the sign-in screen's intent and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    /** The sign-in screen, told what the options ask for; its answer comes back as an activity result. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", mOptions.serverClientId)
                .putExtra("requestEmail", mOptions.email)
                .putExtra("requestProfile", mOptions.profile);
    }

    /** Forgets the last signed-in account; the task is already complete. */
    public Task<Void> signOut() {
        GoogleSignIn.sLastAccount = null;
        return Tasks.forResult(null);
    }
}
