// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): the interstitial's
// callbacks, each empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }
}
