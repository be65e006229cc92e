package com.peltavan.app;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's interstitial and fills the banner. SHOW_INTERSTITIAL and SHOW_BANNER in
 * MyConstants decide whether each is requested; interstitialAd is set either way.
 */
public class AdmobAds
{
    public static InterstitialAd interstitialAd;

    public static void AdmobInterstitialRequest(Activity activity)
    {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(MyConstants.INTERSTITIAL_ID);
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                // An interstitial shows once, so the next tool link needs a new one.
                LoadInterstitial();
            }
        });
        LoadInterstitial();
    }

    private static void LoadInterstitial()
    {
        if (MyConstants.SHOW_INTERSTITIAL)
        {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void AdmobBanner(AdView adView, RelativeLayout relativeLayout)
    {
        if (MyConstants.SHOW_BANNER)
        {
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(MyConstants.BANNER_ID);
            relativeLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
