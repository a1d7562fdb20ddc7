// Stand-in for the AdMob SDK: a banner size in dp; the adaptive height follows the width by a plain rule.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int mWidth;
    private final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Keeps the 320x50 banner shape, held between 50 and 90 dp high: 360 dp wide gives 56 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 320)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
    }
}
