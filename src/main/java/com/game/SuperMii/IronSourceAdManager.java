/*
 * Shows ironSource rewarded videos and interstitials on request, using a per-type flag array that
 * records which ad types the game still wants shown. showAd sets the flag and, on the UI thread,
 * tries to show a ready ad; when none is ready, the SDK's ready or availability callbacks try
 * again while the flag stays set. hideAd and preloadAd only clear the flag. Ad events are reported
 * to UtilityHelper with 1 as the first argument and the ad type as the second.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceAdManager {
    private Activity mActivity = null;
    /**
     * Indexed by ad type 0 to 10; true means a show was requested and not yet served or withdrawn.
     * A type outside that range throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] mAdMustShow = new boolean[11];
    private boolean mIsLogable = false;
    /**
     * Type whose interstitial is on screen, recorded when it is shown, because the SDK's open and
     * close callbacks carry no type.
     */
    private int mCurShowInterstitialType = 0;
    private final String mAppKey = "YOUR_IRONSOURCE_APP_KEY";
    private static IronSourceAdManager sInstance = null;

    /**
     * Creates the instance on first call; init must run before showAd, which uses mActivity.
     */
    static IronSourceAdManager getInstance() {
        if (null == sInstance) {
            sInstance = new IronSourceAdManager();
        }
        return sInstance;
    }

    public IronSourceAdManager() {}

    private void log(String str)
    {
        if (mIsLogable) {
            Log.i("ISAdManager", str);
        }
    }

    /**
     * Registers both listeners, then starts the SDK with the app key.
     */
    public void init(SuperMii act, boolean isLogable){
        mActivity = act;
        mIsLogable = isLogable;

        setRewardedVideoAdListener();
        setInterstitialAdListener();
        // Listeners first, so the rewarded video that init starts loading reports to them.
        IronSource.init(mActivity, mAppKey);
    }

    //显示广告
    public void showAd(int type) {
        log("showAd:" + type);
        // Set on the calling thread before the UI-thread hop, so a ready callback arriving
        // meanwhile already sees the request.
        mAdMustShow[type] = true;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Type 3 is the rewarded video
                if (type == 3) {
                    showRewardedVideoAd();
                } else if (AppConstants.getInterstitialIdx(type) != -1) {
                    // Shows the lowest waiting interstitial type, which may differ from this
                    // call's type when several are flagged.
                    showInterstitialAd();
                }
            }
        });
    }

    //隐藏广告
    public void hideAd(int type) {
        // Only withdraws a pending request so later ready callbacks skip it; the SDK is not
        // called.
        mAdMustShow[type] = false;
        log("hideGoogleAd:" + type);
    }

    //预加载广告
    public void preloadAd(int type) {
        // Clears the flag like hideAd and logs; no SDK call is made.
        mAdMustShow[type] = false;
        log("preloadGoogleAd:" + type);
    }

    /**
     * Returns the lowest type that has an interstitial index and is flagged, or 1000 when none
     * waits. Example: with types 2 and 7 flagged and both mapped, it returns 2.
     */
    private int getWaitShowInterstitialAdType()
    {
        // Upper bound 11 matches the length of mAdMustShow.
        for (int i = 0; i < 11; i++)
        {
            int idx = AppConstants.getInterstitialIdx(i);
            if (idx != -1 && mAdMustShow[i]) {
                return i;
            }
        }

        return 1000;
    }

    private void setInterstitialAdListener() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                log("onInterstitialAdReady");
                // Load finished: it is shown only if some type is still waiting.
                playInterstitialAd();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Only logs; the flag stays set and no close event is sent, so a later ready
                // callback can still serve it.
                log("onInterstitialAdLoadFailed:" + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                UtilityHelper.onThirdAdShow(1, mCurShowInterstitialType);
            }

            @Override
            public void onInterstitialAdClosed() {
                UtilityHelper.onThirdAdClose(1, mCurShowInterstitialType);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                log("onInterstitialAdShowFailed:" + error.getErrorMessage());
                // A failed show is reported through the same close call as a normal close.
                UtilityHelper.onThirdAdClose(1, mCurShowInterstitialType);
            }
        });
    }

    private void setRewardedVideoAdListener() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                log("onRewardedVideoAvailabilityChanged:" + available);
                // A newly available video is played only if type 3 is still flagged.
                if (available) {
                    playRewardedVideoAd();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                UtilityHelper.onThirdAdShow(1, 3);
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // Reward event with type 3 and an empty third argument.
                UtilityHelper.onThirdAdReward(1, 3, "");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                UtilityHelper.onThirdAdClose(1, 3);
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                log("onRewardedVideoAdShowFailed:" + error.getErrorMessage());
                UtilityHelper.onThirdAdClose(1, 3);
            }
        });
    }

    // The SDK loads rewarded videos by itself; a show waits for availability when none is ready.
    private void showRewardedVideoAd() {
        // Reports the start, then plays at once if available; otherwise the flag stays set and the
        // availability callback plays it later.
        UtilityHelper.onThirdAdStartLoad(1, 3);
        playRewardedVideoAd();
    }

    /** Shows the rewarded video if a show waits for it and it is available. */
    private void playRewardedVideoAd() {
        if (mAdMustShow[3] && IronSource.isRewardedVideoAvailable()) {
            // Cleared before showing so a later availability callback does not show a second video
            // for one request.
            mAdMustShow[3] = false;
            UtilityHelper.onThirdAdReceived(1, 3);
            IronSource.showRewardedVideo();
        }
    }

    private void showInterstitialAd() {
        int type = getWaitShowInterstitialAdType();
        // Nothing is flagged for an interstitial, so no event is sent.
        if (type == 1000) {
            return;
        }
        UtilityHelper.onThirdAdStartLoad(1, type);
        if (IronSource.isInterstitialReady()) {
            playInterstitialAd();
        } else {
            // Not ready: request a load; onInterstitialAdReady then calls playInterstitialAd.
            IronSource.loadInterstitial();
        }
    }

    /** Shows the ready interstitial for the type waiting to be shown, if any. */
    private void playInterstitialAd() {
        int type = getWaitShowInterstitialAdType();
        // Rechecks both conditions because it also runs from the ready callback, after hideAd may
        // have cleared the flag.
        if (type != 1000 && IronSource.isInterstitialReady()) {
            mAdMustShow[type] = false;
            // Recorded before showing so the open and close callbacks report this type.
            mCurShowInterstitialType = type;
            UtilityHelper.onThirdAdReceived(1, type);
            IronSource.showInterstitial();
        }
    }
}
