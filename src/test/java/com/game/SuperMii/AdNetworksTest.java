/*
 * Tests ad platforms 1 and 2 on the same rewarded (3) and interstitial (5) flows, checking the
 * exact native call sequences. For platform 2 it also checks preload and show-then-hide. Types a
 * platform does not serve must produce no calls.
 */
package com.game.SuperMii;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.game.SuperMii.UtilityHelper.*;
import static org.junit.Assert.*;

public class AdNetworksTest extends GameTestCase {
    /**
     * Builds the expected strings; Reward carries an empty third argument, so seq(2, 3, "Reward")
     * gives "nativeThirdAdReward(2, 3, )".
     */
    private static List<String> seq(int platform, int type, String... names) {
        List<String> calls = new ArrayList<>();
        for (String name : names) {
            calls.add("nativeThirdAd" + name + "(" + platform + ", " + type + (name.equals("Reward") ? ", )" : ")"));
        }
        return calls;
    }

    private void showsRewardedAndInterstitial(int platform) {
        showThirdAd(platform, 3);
        assertEquals(seq(platform, 3, "StartLoad", "Received", "Show", "Reward", "Close"), natives());
        showThirdAd(platform, 5);
        assertEquals(seq(platform, 5, "StartLoad", "Received", "Show", "Close"), natives());
    }

    @Test
    public void ironSourceShows() {
        start();
        natives();
        showsRewardedAndInterstitial(1);
    }

    @Test
    public void adColonyShowsPreloadsAndHides() {
        start();
        natives();
        showsRewardedAndInterstitial(2);
        preloadThirdAd(2, 6);
        assertEquals(seq(2, 6, "StartLoad", "Received"), natives());
        showThirdAd(2, 9);
        // hideThirdAd before the request fills clears the show flag, so the ad is only received
        // and never shown.
        hideThirdAd(2, 9);
        assertEquals(seq(2, 9, "StartLoad", "Received"), natives());
    }

    @Test
    public void otherTypeDoesNothing() {
        start();
        natives();
        showThirdAd(1, 1);
        showThirdAd(2, 1);
        preloadThirdAd(2, 4);
        assertEquals(List.of(), natives());
    }
}
