// Stand-in for the AdColony SDK's reward: the zone whose ad was played through.
package com.adcolony.sdk;

public class AdColonyReward {
    private final String mZoneId;

    AdColonyReward(String zoneId) {
        mZoneId = zoneId;
    }

    public String getZoneID() {
        return mZoneId;
    }
}
