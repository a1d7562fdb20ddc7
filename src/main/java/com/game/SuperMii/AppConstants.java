package com.game.SuperMii;

/**
 * Interstitial ad types (5, 6 and 9) and the slot each one uses in the ad managers.
 */
public class AppConstants {
    private static final int[] INTERSTITIAL_TYPES = {5, 6, 9};

    /**
     * Returns the interstitial slot (0..2) of an ad type, or -1 when the type is not an
     * interstitial.
     */
    public static int getInterstitialIdx(int type) {
        for (int idx = 0; idx < INTERSTITIAL_TYPES.length; ++idx) {
            if (INTERSTITIAL_TYPES[idx] == type) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * The reverse of getInterstitialIdx: the ad type of a slot, or -1 for a slot no type uses.
     */
    public static int getInterstitialType(int idx) {
        if (idx < 0 || idx >= INTERSTITIAL_TYPES.length) {
            return -1;
        }
        return INTERSTITIAL_TYPES[idx];
    }
}
