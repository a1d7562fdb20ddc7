/*
 * Checks third-party login, logout and share as native sees them. UtilityHelper starts an activity
 * for a result, the test answers it through the shadow activity, and it then reads the JSON that
 * nativeThirdLoginResult, nativeThirdLogoutResult or nativeShareResult received. Platform 5 is
 * tested as Google and 3 as Facebook. Share type 2 shares a link and type 1 a photo file.
 */
package com.game.SuperMii;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends GameTestCase {
    /**
     * Shadow of the started game activity, used by answer to find and answer the activity that
     * each call started.
     */
    private ShadowActivity sa;
    /**
     * Intent of the activity last answered, kept so the share test can check the extras it
     * carried.
     */
    private Intent in;

    private void go() {
        sa = shadowOf(start());
        natives();
    }

    /**
     * Returns the code and data as the result of the next activity started for a result, and gives
     * the native calls that followed as a list string such as "[nativeShareResult(9, {...})]". A
     * login or share call must come first, or there is no started activity to answer.
     */
    private String answer(int code, Intent data) {
        in = sa.getNextStartedActivityForResult().intent;
        sa.receiveResult(in, code, data);
        return natives().toString();
    }

    @Test
    public void google() {
        go();
        UtilityHelper.thirdLogin(5);
        String r = answer(RESULT_OK, new Intent().putExtra("id", "g1").putExtra("idToken", "t1")
                .putExtra("displayName", "Ann").putExtra("email", "a@b.c"));
        assertTrue(r, r.startsWith("[nativeThirdLoginResult(5, {") && r.contains("\"status\":\"success\"")
                && r.contains("\"id\":\"g1\"") && r.contains("\"token\":\"t1\"")
                && r.contains("\"user_name\":\"Ann\"") && r.contains("\"email\":\"a@b.c\""));
        assertTrue(GoogleLoginManager.getInstance().isLogin());
        UtilityHelper.thirdLogin(5);
        r = answer(RESULT_CANCELED, null);
        assertTrue(r, r.startsWith("[nativeThirdLoginResult(5, {") && r.contains("\"status\":\"cancel\""));
        UtilityHelper.thirdLogout(5);
        assertEquals("[nativeThirdLogoutResult(5, {\"status\":\"success\"})]", natives().toString());
        assertFalse(GoogleLoginManager.getInstance().isLogin());
    }

    @Test
    public void facebook() {
        go();
        UtilityHelper.thirdLogin(3);
        String r = answer(RESULT_OK, new Intent().putExtra("user_id", "u1").putExtra("access_token", "t1"));
        assertTrue(r, r.startsWith("[nativeThirdLoginResult(3, {") && r.contains("\"status\":\"success\"")
                && r.contains("\"id\":\"u1\"") && r.contains("\"token\":\"t1\""));
        UtilityHelper.thirdLogin(3);
        r = answer(RESULT_CANCELED, null);
        assertTrue(r, r.startsWith("[nativeThirdLoginResult(3, {") && r.contains("\"status\":\"cancel\""));
        UtilityHelper.thirdLogout(3);
        assertEquals("[nativeThirdLogoutResult(3, {\"status\":\"success\"})]", natives().toString());
        // A Facebook logout starts no activity of its own.
        assertNull(sa.getNextStartedActivityForResult());
    }

    @Test
    public void facebookShare() throws Exception {
        go();
        UtilityHelper.shareMsg("T", "", "", "https://a.b/s", 2, 9);
        assertEquals("[nativeShareResult(9, {\"status\":\"success\"})]",
                answer(RESULT_OK, new Intent().putExtra("post_id", "p1")));
        // A link share carries the link as a Uri extra named link.
        assertEquals(Uri.parse("https://a.b/s"), in.getParcelableExtra("link"));
        File f = File.createTempFile("shot", ".png");
        UtilityHelper.shareMsg("T", "", f.getPath(), "", 1, 9);
        String r = answer(RESULT_CANCELED, null);
        assertTrue(r, r.startsWith("[nativeShareResult(9, {") && r.contains("\"status\":\"cancel\""));
        // The photo is passed as a file Uri in the photos list; a real temp file is used because
        // ShareTest shows a missing path is refused.
        assertEquals(Uri.fromFile(f), in.getParcelableArrayListExtra("photos").get(0));
    }
}
