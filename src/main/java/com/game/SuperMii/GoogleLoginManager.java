/*
 * Wraps Google Sign-In behind a lazily created shared instance: init stores the activity and
 * logging flag, login builds the client on first use and starts the sign-in activity, and the host
 * must forward onActivityResult so the outcome is reported. Login and logout results go to
 * UtilityHelper as string maps, with 5 as the first argument.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class GoogleLoginManager {
    private Activity mActivity;
    /**
     * Gates log output only.
     */
    private boolean mIsLogable = false;
    /**
     * Built on first login or logout by initSdk and reused afterwards.
     */
    private GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Request code for the sign-in activity; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQ_ONE_TAP = 1000032;

    private static GoogleLoginManager sInstance = null;

    /**
     * Creates the instance on first call; init must still be called before use, since the activity
     * is set there.
     */
    public static GoogleLoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleLoginManager();
        }

        return sInstance;
    }

    public GoogleLoginManager() {
    }

    /**
     * Must run before login, isLogin or logout, which all pass mActivity to the sign-in API.
     */
    public void init(SuperMii activity, boolean isLogable) {
        this.mActivity = activity;
        this.mIsLogable = isLogable;
    }

    /**
     * Builds the client once; the options request an ID token for the given web client ID plus
     * email and profile, which fill the token, email and user_name entries in onActivityResult.
     */
    private void initSdk() {
        if (null == mGoogleSignInClient) {
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com") // 此处记得替换成自己的 id
                    .requestEmail()
                    .requestProfile()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(mActivity, googleSignInOptions);
        }
    }

    private void log(String str) {
        if (mIsLogable) {
            Log.i("GoogleLoginManager", str);
        }
    }

    public void login() {
        initSdk();
        // Sign-in runs in a separate activity; its result returns through the host's
        // onActivityResult with REQ_ONE_TAP.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, REQ_ONE_TAP);
    }

    /**
     * Only checks for an account already signed in on this device; it starts no sign-in.
     */
    public boolean isLogin() {
        // 检查用户是否已经登录
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        return account != null;
    }

    public void logout() {
        initSdk();
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Reports success without checking the task, so a failed sign-out is also
                        // reported as success.
                        Map<String, String> result = new HashMap<>();
                        result.put("status", "success");
                        UtilityHelper.thirdLogoutResult(5, result);
                    }
                });
    }

    /**
     * Turns the sign-in result into a status map: success with id, token, user_name and email,
     * cancel with an empty error, or error with the exception message.
     */
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        if (requestCode == REQ_ONE_TAP) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                Map<String, String> result = new HashMap<>();
                result.put("status", "success");
                result.put("id", account.getId());
                result.put("token", account.getIdToken());
                result.put("user_name", account.getDisplayName());
                result.put("email", account.getEmail());

                UtilityHelper.thirdLoginResult(5, result);

            } else {
                if (task.isCanceled()) {
                    Map<String, String> result = new HashMap<>();
                    result.put("status", "cancel");
                    result.put("error", "");

                    UtilityHelper.thirdLoginResult(5, result);
                } else {
                    Map<String, String> result = new HashMap<>();
                    result.put("status", "error");
                    // String.valueOf turns a null message into the text null instead of failing.
                    result.put("error", String.valueOf(task.getException().getMessage()));

                    UtilityHelper.thirdLoginResult(5, result);
                }
            }
        }
    }
}
