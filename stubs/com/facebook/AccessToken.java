// Stand-in for the Facebook SDK's access token: the token and user id from the login screen's answer; the current one is kept until log-out.
package com.facebook;

public final class AccessToken {
    private static AccessToken sCurrentAccessToken = null;

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
