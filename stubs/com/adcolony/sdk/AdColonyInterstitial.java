// Stand-in for the AdColony SDK's filled ad: showing it plays it through (opened, reward, closed). With no server to mark rewarded zones, every played ad's zone goes to the reward listener.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String mZoneId;
    private final AdColonyInterstitialListener mListener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        mZoneId = zoneId;
        mListener = listener;
    }

    public void show() {
        mListener.onOpened(this);
        if (AdColony.sRewardListener != null) {
            AdColony.sRewardListener.onReward(new AdColonyReward(mZoneId));
        }
        mListener.onClosed(this);
    }
}
