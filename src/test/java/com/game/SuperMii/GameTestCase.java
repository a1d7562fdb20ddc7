package com.game.SuperMii;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: starts the game as the app does and reads what reached native.
 * All tests share one sandbox, so the managers' singletons are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected ActivityController<SuperMii> controller;

    protected SuperMii start() {
        controller = Robolectric.buildActivity(SuperMii.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native calls recorded since the last call of this method. */
    protected static List<String> natives() {
        idle();
        List<String> recorded = new ArrayList<>(ShadowUtilityHelper.calls);
        ShadowUtilityHelper.calls.clear();
        return recorded;
    }

    @After
    public void dropSingletons() throws Exception {
        ShadowUtilityHelper.calls.clear();
        for (Class<?> manager : new Class<?>[]{GoogleAdManager.class, GoogleBillingManager.class,
                GoogleLoginManager.class, IronSourceAdManager.class, AdColonyManager.class,
                FacebookLoginShareManager.class}) {
            Field instance = manager.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
