// Stand-in for Google Sign-In's entry point: reads the sign-in screen's answer (extras id, idToken, displayName, email) and keeps the last account until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount sLastAccount = null;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }

    /**
     * Cancelled when there is no answer, failed when the answer holds no account id, otherwise
     * successful with the answer's account, which becomes the last signed-in one.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forCanceled();
        }
        String id = data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new IllegalStateException("the sign-in answer holds no account"));
        }
        sLastAccount = new GoogleSignInAccount(id, data.getStringExtra("idToken"),
                data.getStringExtra("displayName"), data.getStringExtra("email"));
        return Tasks.forResult(sLastAccount);
    }
}
