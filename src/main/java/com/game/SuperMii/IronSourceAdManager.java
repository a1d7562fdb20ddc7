package com.game.SuperMii;

import android.app.Activity;
import android.util.Log;

public class IronSourceAdManager {
    private Activity mActivity = null;
    private boolean[] mAdMustShow = new boolean[11];
    private boolean mIsLogable = false;
    private int mCurShowInterstitialType = 0;
    private final String mAppKey = "YOUR_IRONSOURCE_APP_KEY";
    private static IronSourceAdManager sInstance = null;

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

    public void init(SuperMii act, boolean isLogable){
        mActivity = act;
        mIsLogable = isLogable;

        setRewardedVideoAdListener();
        setInterstitialAdListener();
    }

    //显示广告
    public void showAd(int type) {
        log("showAd:" + type);
        mAdMustShow[type] = true;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Type 3 is the rewarded video
                if (type == 3) {
                    showRewardedVideoAd();
                } else if (AppConstants.getInterstitialIdx(type) != -1) {
                    showInterstitialAd();
                }
            }
        });
    }

    //隐藏广告
    public void hideAd(int type) {
        mAdMustShow[type] = false;
        log("hideGoogleAd:" + type);
    }

    //预加载广告
    public void preloadAd(int type) {
        mAdMustShow[type] = false;
        log("preloadGoogleAd:" + type);
    }

    private int getWaitShowInterstitialAdType()
    {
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
    }

    private void setRewardedVideoAdListener() {
    }

    private void showRewardedVideoAd() {
    }

    private void showInterstitialAd() {
    }
}
