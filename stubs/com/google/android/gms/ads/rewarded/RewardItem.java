// Stand-in for the AdMob SDK: the reward a rewarded ad hands out; nobody here reads it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
