// Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt): with an ad size and
// unit id it takes that size and shows a plain solid block in place of the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        boolean ready = adSize != null && adUnitId != null;
        setMeasuredDimension(ready ? Math.round(adSize.width * density) : 0, ready ? Math.round(adSize.height * density) : 0);
    }
}
