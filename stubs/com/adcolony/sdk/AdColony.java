// Stand-in for the AdColony SDK: a request for a configured zone is filled on the main looper, any other zone is not; a shown ad plays through at once.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AdColony {
    private static List<String> sZoneIds = Arrays.asList();
    static AdColonyRewardListener sRewardListener = null;

    /** Starts the SDK for the app and its zones, dropping the reward listener of an earlier start. */
    public static void configure(Activity activity, String appId, String... zoneIds) {
        sZoneIds = Arrays.asList(zoneIds);
        sRewardListener = null;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        sRewardListener = listener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sZoneIds.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
