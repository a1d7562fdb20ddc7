/*
 * Loads and shows AdColony ads, keeping one filled ad per type in arrays indexed by type (0..10,
 * so a larger type throws). showAd and preloadAd set mAdMustShow and call loadAd, which works on
 * the UI thread. loadAd shows or reports an ad already held, or calls requestAd, whose fill
 * callback stores the ad and shows it only if the flag is still set when the fill arrives. init
 * must run before any other call, because loadAd uses mActivity and the SDK must be configured.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Singleton that loads and shows AdColony ads by type (3 rewarded, 5/6/9 interstitial), one zone
 * per type, and reports each stage through UtilityHelper as platform 2.
 */
public class AdColonyManager {
    private Activity mActivity = null;
    /**
     * Per type: whether the next available ad should be shown rather than only reported as
     * received; read again when a request fills.
     */
    private boolean[] mAdMustShow = new boolean[11];
    private boolean mIsLogable = false;
    private final String mAppId = "YOUR_ADCOLONY_APP_ID";
    // Zone ids by ad type; only the rewarded type and the interstitial types have one.
    private final String[] mZoneIds = {"", "", "", "YOUR_ADCOLONY_ZONE_ID_3", "", "YOUR_ADCOLONY_ZONE_ID_5",
            "YOUR_ADCOLONY_ZONE_ID_6", "", "", "YOUR_ADCOLONY_ZONE_ID_9", ""};
    /**
     * Filled ads waiting to be shown, null when this type holds none.
     */
    private final AdColonyInterstitial[] mAds = new AdColonyInterstitial[11];
    /**
     * True while a request for this type is outstanding, so loadAd never starts a second one.
     */
    private final boolean[] mAdLoading = new boolean[11];
    private static AdColonyManager sInstance = null;

    /**
     * Creates the instance on the first call, with no locking.
     */
    static AdColonyManager getInstance() {
        if (null == sInstance) {
            sInstance = new AdColonyManager();
        }
        return sInstance;
    }

    private void log(String str)
    {
        if (mIsLogable) {
            Log.i("AdColonyManager", str);
        }
    }

    public void init(SuperMii act, boolean isLogable) {
        mActivity = act;
        mIsLogable = isLogable;

        // Only the four types with a zone id are configured; the other slots hold empty strings
        // and are never requested, because loadAd filters them out.
        AdColony.configure(mActivity, mAppId, mZoneIds[3], mZoneIds[5], mZoneIds[6], mZoneIds[9]);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                log("onReward:" + reward.getZoneID());
                // Only rewards from the rewarded zone (type 3) reach native, with an empty third
                // argument; rewards from other zones are only logged.
                if (mZoneIds[3].equals(reward.getZoneID())) {
                    UtilityHelper.onThirdAdReward(2, 3, "");
                }
            }
        });
    }

    public void showAd(int type) {
        log("showAd:" + type);
        // For example, showAd(5) with a filled ad held shows it at once; with none, it requests
        // one and shows it when the request fills.
        mAdMustShow[type] = true;
        loadAd(type);
    }

    public void hideAd(int type) {
        // Only clears the flag: an ad already on screen is unaffected, and a pending request will
        // then only report received.
        mAdMustShow[type] = false;
        log("hideAd:" + type);
    }

    // Clearing the flag makes the load only report readiness and never show.
    public void preloadAd(int type) {
        mAdMustShow[type] = false;
        loadAd(type);
        log("preloadAd:" + type);
    }

    private void loadAd(final int type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 3 passes; any other type must be 5, 6 or 9, so for example type 4 returns
                // without any callback to native.
                if (type != 3 && AppConstants.getInterstitialIdx(type) == -1) {
                    return;
                }
                if (mAds[type] == null) {
                    requestAd(type);
                } else if (mAdMustShow[type]) {
                    showLoadedAd(type);
                } else {
                    // An ad is already held and no show was asked for, so readiness is reported
                    // again instead of starting a new request.
                    UtilityHelper.onThirdAdReceived(2, type);
                }
            }
        });
    }

    private void requestAd(final int type) {
        // A repeat call while a request is pending does nothing; the eventual fill still honours
        // the latest show or hide.
        if (mAdLoading[type]) {
            return;
        }
        mAdLoading[type] = true;
        UtilityHelper.onThirdAdStartLoad(2, type);
        AdColony.requestInterstitial(mZoneIds[type], new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                log("onRequestFilled:" + type);
                mAdLoading[type] = false;
                mAds[type] = ad;
                UtilityHelper.onThirdAdReceived(2, type);
                // The flag is read at fill time, so a hideAd made after the request started leaves
                // the ad held and unshown.
                if (mAdMustShow[type]) {
                    showLoadedAd(type);
                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                log("onRequestNotFilled:" + type);
                // The loading flag is cleared so the next loadAd retries; nothing is reported to
                // native for an unfilled request.
                mAdLoading[type] = false;
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // type is the one captured when the request was made, so open and close events are
                // reported against it.
                UtilityHelper.onThirdAdShow(2, type);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                UtilityHelper.onThirdAdClose(2, type);
            }
        });
    }

    // A shown ad is spent, so the next show of this type requests a new one.
    private void showLoadedAd(int type) {
        AdColonyInterstitial ad = mAds[type];
        // The slot and the flag are cleared before show, so a loadAd that runs during the show
        // requests a new ad instead of showing this one again.
        mAds[type] = null;
        mAdMustShow[type] = false;
        ad.show();
    }
}
