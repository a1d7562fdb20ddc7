/*
 * Application-wide activity tracking for the game. It counts started activities so UtilityHelper
 * hears of foreground and background changes once per app transition, and only after UtilityHelper
 * is inited. It also tracks the resumed activity so postBackEvent can send a Back press to
 * whatever is in front. The ad SDK is initialized in onCreate, before any activity starts.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class SuperMiiApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate; getApplication returns null before then.
     */
    private static SuperMiiApplication sApplication = null;
    /**
     * Started minus stopped activities; zero means nothing of the app is visible.
     */
    private int mStartedActivities = 0;
    /**
     * The resumed activity, null between its pause and the next resume.
     */
    private Activity mFrontActivity = null;

    public static SuperMiiApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        registerActivityLifecycleCallbacks(this);
        // Started here, before any activity exists.
        GoogleAdManager.getInstance().initAds(this);
    }

    /**
     * Delivers one Back key press (down and up) to the activity in front, on the UI thread.
     */
    public void postBackEvent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs on the UI thread, so the press goes to the activity in
                // front at that time; with none in front, it is dropped.
                Activity activity = mFrontActivity;
                if (activity != null) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
        });
    }

    // The app comes to the front when its first activity starts and leaves it when its last one
    // stops, so moving between its own activities is neither.
    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: the 0 to 1 step means foreground; 1 to 2, while
        // moving between activities, does not.
        if (mStartedActivities++ == 0 && UtilityHelper.isInited()) {
            UtilityHelper.onAppEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new count: only the 1 to 0 step means background.
        if (--mStartedActivities == 0 && UtilityHelper.isInited()) {
            UtilityHelper.onAppEnterBackground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mFrontActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only if the paused activity is still the one recorded, so a newer front activity
        // is never lost.
        if (mFrontActivity == activity) {
            mFrontActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
