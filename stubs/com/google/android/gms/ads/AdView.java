// Stand-in for the AdMob SDK: a banner view holding its unit id, size and request, shown as a plain grey block of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdRequest mAdRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        setMinimumWidth(Math.round(adSize.mWidth * getResources().getDisplayMetrics().density));
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
        setBackgroundColor(Color.DKGRAY);
    }

    public void loadAd(AdRequest request) {
        mAdRequest = request;
    }
}
