// Stand-in for the AdMob SDK: what the full-screen ad kinds share, loading by unit id and showing to the end.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback mCallback;

    /**
     * Answers on the main looper: the new ad for a well-formed unit id (ca-app-pub-DIGITS/DIGITS),
     * a LoadAdError for anything else.
     */
    protected static <T> void answerLoad(final String adUnitId, final T ad, final AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /**
     * Plays the ad on the main looper as a user who watches it to the end; the reward, if any, comes
     * before the dismissal.
     */
    protected void playThrough(final OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback callback = mCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward(new RewardItem());
                }
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
