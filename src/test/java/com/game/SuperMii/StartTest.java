/*
 * Checks that starting SuperMii initialises UtilityHelper, the application, the web view holder
 * and Firebase. It also checks that foreground and background changes reach native only when the
 * whole app leaves or returns, not when the game hands over to its own EditTextActivity.
 */
package com.game.SuperMii;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class StartTest extends GameTestCase {
    @Test
    public void startInitsEveryServiceAndReportsForeground() {
        SuperMii act = start();
        assertTrue(UtilityHelper.isInited());
        assertSame(act, UtilityHelper.getActivity());
        assertSame(act.getApplication(), SuperMiiApplication.getApplication());
        assertNotNull(act.mWebViewOperate);
        assertEquals("supermii-placeholder", FirebaseApp.getInstance().getOptions().getProjectId());
        assertTrue(natives().contains("nativeAppEnterForeground()"));
    }

    @Test
    public void leavingAndComingBackReachNativeButOwnActivitiesDoNot() {
        start();
        natives();
        ActivityController<EditTextActivity> text = Robolectric.buildActivity(EditTextActivity.class).setup();
        // EditTextActivity is still started, so stopping the game activity reports nothing;
        // background is reported only when the last activity stops.
        controller.pause().stop();
        assertEquals("[]", natives().toString());
        text.pause().stop().destroy();
        assertEquals("[nativeAppEnterBackground()]", natives().toString());
        controller.restart().start().resume();
        assertEquals("[nativeAppEnterForeground()]", natives().toString());
    }

    @Test
    public void postBackEventPressesBackOnFrontActivity() {
        SuperMii act = start();
        // The back event is posted to the main looper, so idle must run before the activity is
        // finishing.
        SuperMiiApplication.getApplication().postBackEvent();
        idle();
        assertTrue(act.isFinishing());
    }
}
