// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): a load completes
// later as MobileAds.completeLoad rules; showing a loaded ad opens and closes it and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private final Context context;
    private AdListener adListener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    /** No ad server is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void loadAd(AdRequest request)
    {
        MobileAds.completeLoad(context, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public void show()
    {
        if (loaded)
        {
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
