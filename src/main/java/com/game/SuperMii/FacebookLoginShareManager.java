/*
 * Runs Facebook login and link or photo sharing, and turns each outcome into a status map for
 * native code. init must run first: it creates the one callback manager and registers the login
 * callback and the share dialog callback with it. login, shareURL and shareImage only open
 * screens. Their results come back through SuperMii.onActivityResult, then onActivityResult here,
 * then the callback manager, which calls the matching callback. Success maps carry "status" (with
 * "id" and "token" for login); failures carry "status" as "cancel" or "error" plus "error".
 */
package com.game.SuperMii;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Facebook login (type 3) and share (platform 9). Both screens answer through
 * SuperMii.onActivityResult, which feeds the callback manager; results go to native through
 * UtilityHelper with the same status keys as GoogleLoginManager.
 */
public class FacebookLoginShareManager {
    private SuperMii mActivity;
    private boolean mIsLogable = false;
    /**
     * Shared by the login and share callbacks; created in init, so onActivityResult needs init to
     * have run.
     */
    private CallbackManager mCallbackManager = null;
    private ShareDialog mShareDialog = null;

    private static FacebookLoginShareManager sInstance = null;

    public static FacebookLoginShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookLoginShareManager();
        }

        return sInstance;
    }

    public void init(SuperMii activity, boolean isLogable) {
        this.mActivity = activity;
        this.mIsLogable = isLogable;
        mCallbackManager = CallbackManager.Factory.create();

        // The login callback is registered once per init on the shared LoginManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login reports the user id and token, with no error key.
                AccessToken token = loginResult.getAccessToken();
                Map<String, String> result = new HashMap<>();
                result.put("status", "success");
                result.put("id", token.getUserId());
                result.put("token", token.getToken());
                UtilityHelper.thirdLoginResult(3, result);
            }

            @Override
            public void onCancel() {
                // A cancel still sends an error key, with an empty value.
                UtilityHelper.thirdLoginResult(3, failure("cancel", ""));
            }

            @Override
            public void onError(FacebookException error) {
                log("login error:" + error);
                // String.valueOf turns a null message into the text "null" rather than a missing
                // value.
                UtilityHelper.thirdLoginResult(3, failure("error", String.valueOf(error.getMessage())));
            }
        });

        // Bound to the activity given to init; both share methods show through it.
        mShareDialog = new ShareDialog(activity);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result shareResult) {
                // The post id is only logged; native gets just the status.
                log("share post:" + shareResult.getPostId());
                Map<String, String> result = new HashMap<>();
                result.put("status", "success");
                UtilityHelper.shareMsgResult(9, result);
            }

            @Override
            public void onCancel() {
                UtilityHelper.shareMsgResult(9, failure("cancel", ""));
            }

            @Override
            public void onError(FacebookException error) {
                log("share error:" + error);
                UtilityHelper.shareMsgResult(9, failure("error", String.valueOf(error.getMessage())));
            }
        });
    }

    /**
     * Builds the failure maps for both login and share, so native always finds both keys.
     */
    private static Map<String, String> failure(String status, String error) {
        Map<String, String> result = new HashMap<>();
        result.put("status", status);
        result.put("error", error);
        return result;
    }

    private void log(String str) {
        if (mIsLogable) {
            Log.i("FacebookLoginShareManager", str);
        }
    }

    public void login() {
        // Asks only for the public_profile read permission; the result arrives later through
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
    }

    public void logout() {
        // Success is reported at once, since logOut takes no callback.
        LoginManager.getInstance().logOut();
        Map<String, String> result = new HashMap<>();
        result.put("status", "success");
        UtilityHelper.thirdLogoutResult(3, result);
    }

    /**
     * The title goes with the link as its quote.
     */
    public void shareURL(String title, String url) {
        // The url is parsed as given; an empty title gives an empty quote.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(title)
                .build();
        mShareDialog.show(content);
    }

    /**
     * Shares the image file itself by its file uri; the photo share has no place for the title.
     */
    public void shareImage(String title, String file) {
        log("shareImage:" + title + " " + file);
        // The path becomes a file uri, so it must be a readable local file.
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.fromFile(new File(file)))
                .build();
        mShareDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded; SuperMii calls this for all of them, and the
        // callback manager routes each to the login or share callback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
