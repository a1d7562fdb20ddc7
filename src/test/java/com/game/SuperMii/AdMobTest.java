/*
 * Tests ad platform 0 through the UtilityHelper ad calls, checking the native callbacks in order
 * and the views left on screen. Each test drains the native calls made during start, so later
 * checks see only the calls made by the ad API. Covered: the banner (type 1) placement, hiding and
 * height; rewarded type 3 preloaded then shown; full-screen types 4, 5, 6, 9 and 10, where only 10
 * rewards; and type 7, which produces nothing on any platform.
 */
package com.game.SuperMii;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class AdMobTest extends GameTestCase {
    @Test
    public void bannerShowsAtBottomAndHides() {
        SuperMii act = start();
        natives();
        UtilityHelper.showThirdAd(0, 1);
        assertEquals("[nativeThirdAdStartLoad(0, 1), nativeThirdAdReceived(0, 1)]", natives().toString());
        ViewGroup content = act.findViewById(android.R.id.content);
        // The banner is the first child of the last view added to the activity's content.
        View ad = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertTrue(ad instanceof AdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        UtilityHelper.hideThirdAd(0, 1);
        // hideThirdAd is posted, so the looper must run before the visibility changes.
        idle();
        assertEquals(View.GONE, ad.getVisibility());
        // Only argument 0 reports a height; 1 and 2 report 0.
        assertTrue(UtilityHelper.getAdBannerHeight(0) > 0);
        assertEquals(0, UtilityHelper.getAdBannerHeight(1));
        assertEquals(0, UtilityHelper.getAdBannerHeight(2));
    }

    @Test
    public void rewardedPreloadsThenShowsAndRewards() {
        start();
        natives();
        UtilityHelper.preloadThirdAd(0, 3);
        List<String> calls = natives();
        assertTrue(calls.contains("nativeThirdAdStartLoad(0, 3)"));
        assertTrue(calls.contains("nativeThirdAdReceived(0, 3)"));
        // A preload must report the ad ready without showing it.
        assertFalse(calls.contains("nativeThirdAdShow(0, 3)"));
        UtilityHelper.showThirdAd(0, 3);
        assertEquals("[nativeThirdAdShow(0, 3), nativeThirdAdReward(0, 3, ), nativeThirdAdClose(0, 3)]",
                natives().toString());
    }

    @Test
    public void fullScreenAdsPreloadThenShow() {
        start();
        natives();
        for (int t : new int[]{4, 5, 6, 9, 10}) {
            UtilityHelper.preloadThirdAd(0, t);
            assertTrue(natives().contains("nativeThirdAdReceived(0, " + t + ")"));
            UtilityHelper.showThirdAd(0, t);
            // Only type 10 rewards among these, so its expected list gains a Reward entry between
            // show and close.
            String reward = t == 10 ? "nativeThirdAdReward(0, 10, ), " : "";
            assertEquals("[nativeThirdAdShow(0, " + t + "), " + reward + "nativeThirdAdClose(0, " + t + ")]",
                    natives().toString());
        }
        // A second show of type 4 after the first was spent still runs through to close.
        UtilityHelper.showThirdAd(0, 4);
        assertTrue(natives().contains("nativeThirdAdClose(0, 4)"));
    }

    @Test
    public void typeSevenDoesNothing() {
        start();
        natives();
        for (int p = 0; p < 3; ++p) {
            UtilityHelper.showThirdAd(p, 7);
            UtilityHelper.preloadThirdAd(p, 7);
            UtilityHelper.hideThirdAd(p, 7);
        }
        assertEquals("[]", natives().toString());
    }
}
