// Stand-in for Google Mobile Ads' MobileAds (an ad service, not rebuilt): hands out the app's
// rewarded ad and completes ad loads from this machine's network state, without any ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationCode)
    {
    }

    /** One rewarded ad for the running application. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        Context application = context.getApplicationContext();
        if (rewardedVideoAd == null || rewardedVideoAd.context != application)
        {
            rewardedVideoAd = new RewardedVideoAd(application);
        }
        return rewardedVideoAd;
    }

    /**
     * The stand-in's load: it completes later on the main looper, running loaded when a network
     * is active and failed otherwise.
     */
    public static void completeLoad(Context context, Runnable loaded, Runnable failed)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(network != null && network.isConnected() ? loaded : failed);
    }
}
