/*
 * Keeps one rewarded video ad, shared across the app, loaded and ready to play. Initialized must
 * run first, because showAd and LoadAdRequest both use the static field it sets. It casts the
 * activity to the listener, so that activity must implement RewardedVideoAdListener. showAd plays
 * a loaded ad; otherwise it shows a notice and requests a new load.
 */
package com.peltavan.app;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedAds
{
    /**
     * Null until Initialized runs, and it is replaced on each later Initialized call.
     */
    public static RewardedVideoAd rewardedVideoAd;

    public  static void Initialized(Activity activity)
    {
        MobileAds.initialize(activity,MyConstants.APP_ID);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener((RewardedVideoAdListener)activity);
        if (!rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.loadAd(MyConstants.REWARDED_ID,new AdRequest.Builder().build());
        }
    }

    public static void showAd(Activity activity)
    {
        if (rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.show();
        }
        else
        {
            Toast.makeText(activity,activity.getResources().getString(R.string.adsnotload),Toast.LENGTH_SHORT).show();
            LoadAdRequest();
        }

    }

    /**
     * Does nothing while an ad already reports loaded, so callers can invoke it freely after
     * showing or closing an ad.
     */
    public static void LoadAdRequest()
    {
        if (!rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.loadAd(MyConstants.REWARDED_ID,new AdRequest.Builder().build());
        }
    }


}
