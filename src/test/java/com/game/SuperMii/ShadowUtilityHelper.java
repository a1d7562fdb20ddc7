/*
 * Robolectric runs these @Implementation methods in place of UtilityHelper's native methods. Each
 * method records its name and arguments in the shared calls list, and only nativeGetScreenScale
 * returns a value. Tests read and clear the list through GameTestCase.natives(), and GameTestCase
 * clears it after every test, so within a test the entries keep the order of the calls.
 */
package com.game.SuperMii;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game: records each native call that UtilityHelper makes, as
 * "name(arg, arg)" with byte[] shown as UTF-8 text.
 */
@Implements(UtilityHelper.class)
public class ShadowUtilityHelper {
    /**
     * Static, so entries from start stay until natives() or the after-test cleanup clears them.
     */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Builds "name(a, b)" by joining the arguments with ", " under StringBuilder.append rules, so
     * null shows as null and an empty string leaves nothing between the commas. For example,
     * cancel, supermii_gold1 and two empty strings give "nativeSetGooglePayResult(cancel,
     * supermii_gold1, , )". Byte arrays are decoded as UTF-8 so JSON buffers read as text.
     */
    private static void record(String name, Object... args) {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            text.append(i == 0 ? "" : ", ")
                    .append(arg instanceof byte[] ? new String((byte[]) arg, StandardCharsets.UTF_8) : arg);
        }
        calls.add(text.append(')').toString());
    }

    @Implementation
    protected static void nativeSetGooglePayResult(String state, String productId, String orderId, String receipt) {
        record("nativeSetGooglePayResult", state, productId, orderId, receipt);
    }

    @Implementation
    protected static float nativeGetScreenScale() {
        record("nativeGetScreenScale");
        // A fixed scale of 1 for any game code that asks.
        return 1f;
    }

    @Implementation
    protected static void nativeInAppReviewResult(int state) {
        record("nativeInAppReviewResult", state);
    }

    @Implementation
    protected static void nativeShareResult(int plateform, byte[] result) {
        record("nativeShareResult", plateform, result);
    }

    @Implementation
    protected static void nativeAppEnterForeground() {
        record("nativeAppEnterForeground");
    }

    @Implementation
    protected static void nativeAppEnterBackground() {
        record("nativeAppEnterBackground");
    }

    @Implementation
    protected static void nativeOnWebViewClose() {
        record("nativeOnWebViewClose");
    }

    @Implementation
    protected static void nativeOnRecevieJsMessage(String msg) {
        record("nativeOnRecevieJsMessage", msg);
    }

    @Implementation
    protected static void nativeOnTextViewChange(byte[] buffer, boolean done) {
        // done is written as true or false, as in nativeOnTextViewChange(abc, false).
        record("nativeOnTextViewChange", buffer, done);
    }

    @Implementation
    protected static void nativeGetPhotoResult(byte[] buffer) {
        record("nativeGetPhotoResult", buffer);
    }

    @Implementation
    protected static void nativeThirdAdStartLoad(int platform, int adType) {
        record("nativeThirdAdStartLoad", platform, adType);
    }

    @Implementation
    protected static void nativeThirdAdClose(int platform, int adType) {
        record("nativeThirdAdClose", platform, adType);
    }

    @Implementation
    protected static void nativeThirdAdReceived(int platform, int adType) {
        record("nativeThirdAdReceived", platform, adType);
    }

    @Implementation
    protected static void nativeThirdAdReward(int platform, int adType, String coin) {
        record("nativeThirdAdReward", platform, adType, coin);
    }

    @Implementation
    protected static void nativeThirdAdShow(int platform, int adType) {
        record("nativeThirdAdShow", platform, adType);
    }

    @Implementation
    protected static void nativePollfishUserNotEligible() {
        record("nativePollfishUserNotEligible");
    }

    @Implementation
    protected static void nativeThirdLoginResult(int platform, byte[] buffer) {
        record("nativeThirdLoginResult", platform, buffer);
    }

    @Implementation
    protected static void nativeThirdLogoutResult(int platform, byte[] buffer) {
        record("nativeThirdLogoutResult", platform, buffer);
    }
}
