// Stand-in for the IronSource SDK: init loads a rewarded video and loadInterstitial an interstitial (each ready on the main looper); showing a ready ad plays it through at once.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static String sAppKey = null;
    private static RewardedVideoListener sRewardedVideoListener;
    private static InterstitialListener sInterstitialListener;
    private static boolean sRewardedVideoAvailable = false;
    private static boolean sInterstitialReady = false;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    /** Starts the SDK for the app key, dropping the ads of an earlier start, and loads a rewarded video. */
    public static void init(Activity activity, String appKey) {
        sAppKey = appKey;
        sRewardedVideoAvailable = false;
        sInterstitialReady = false;
        loadRewardedVideo();
    }

    private static void loadRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            sRewardedVideoAvailable = true;
            sRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return sRewardedVideoAvailable;
    }

    /** Plays the available video through (opened, rewarded, closed), then loads the next one. */
    public static void showRewardedVideo() {
        if (!sRewardedVideoAvailable) {
            sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video available"));
            return;
        }
        sRewardedVideoAvailable = false;
        sRewardedVideoListener.onRewardedVideoAdOpened();
        sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        sRewardedVideoListener.onRewardedVideoAdClosed();
        loadRewardedVideo();
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    /** Fails before init; otherwise the interstitial is ready on the main looper. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sAppKey == null) {
                sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError("init was not called"));
            } else {
                sInterstitialReady = true;
                sInterstitialListener.onInterstitialAdReady();
            }
        });
    }

    /** Plays the ready interstitial through (opened, closed). */
    public static void showInterstitial() {
        if (!sInterstitialReady) {
            sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError("No interstitial ready"));
            return;
        }
        sInterstitialReady = false;
        sInterstitialListener.onInterstitialAdOpened();
        sInterstitialListener.onInterstitialAdClosed();
    }
}
