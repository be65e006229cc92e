/*
 * Runs a WebView browser for a fixed set of sites, with drawer and toolbar navigation and AdMob
 * banner, interstitial and rewarded ads. onCreate sets up Remote Config, the ads, push
 * notifications and the WebView. The WebView's client runs a spinner, swaps certain login pages
 * for referral URLs from Remote Config, and shows an interstitial on tool links. A drawer entry
 * for a site stores its URL in RewardUrl and plays a rewarded ad; onRewarded then loads that URL.
 * NetworkReceiver shares static fields with the activity and is registered between onResume and
 * onPause. It covers the page with a full-screen dialog while offline and reloads a menu page when
 * the connection returns.
 */
package com.peltavan.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.victor.loading.newton.NewtonCradleLoading;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        RewardedVideoAdListener
{
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Remote Config key names. The plain keys give site URLs opened after a reward, and the ref
     * keys give URLs that replace a site's login page.
     */
    private static final String fibertakip = "fibertakip";
    private static final String fibertakipref = "fibertakipref";
    private static final String takipcihilesiyap = "takipcihilesiyap";
    private static final String takipcihilesiyapref = "takipcihilesiyapref";
    private static final String begenivetakipciref = "begenivetakipciref";
    private static final String begenivetakipci = "begenivetakipci";
    NavigationView navigationView;
    /**
     * Static so that the static NetworkReceiver can hide, show and reload it. It points at the
     * view of the activity created most recently.
     */
    static WebView webView;

    private SwipeRefreshLayout swipeContainer;
    private TextView textViewDataUrl;

    static NewtonCradleLoading newtonCradleLoading;
    /**
     * Set to true when a no-connection dialog is shown, and set back to false only when a
     * connection returns. onPause dismisses the dialog but leaves the flag set, so the next online
     * broadcast still reloads the page.
     */
    static Dialog networkDialog;
    static boolean internetCheckReceiver;
    NetworkReceiver networkReceiver;
    RotateLoading loading;

    /**
     * Assigned only inside a successful Remote Config fetch, so it stays null before that.
     */
    SharedPreferences prefs = null;
    Boolean firstAd = true;
    /**
     * Index 0 holds the home menu URL and onCreate fills indices 1 to 3 with site URLs; the
     * handlers in this class read only index 0.
     */
    ArrayList<String> webURLAdress = new ArrayList<>();
    /**
     * Written by a drawer selection before the rewarded ad plays, and read in onRewarded to choose
     * the page to open.
     */
    String RewardUrl;
    RewardItem rewardItem;
    private Dialog reklamDialog;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // Defaults from XML apply until a fetched config is activated, so getString returns those
        // defaults on a first run.
        mFirebaseRemoteConfig.setDefaults(R.xml.defaultayarlar);
        // The fetch is asynchronous, so the getString calls later in onCreate see only values that
        // are already active, not this fetch's result.
        fetchRemoteConfig();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        networkReceiver = new NetworkReceiver();

        // Must run before any rewarded ad use; passing this activity works because it implements
        // RewardedVideoAdListener.
        AdmobRewardedAds.Initialized(MainActivity.this);
        loading = findViewById(R.id.rotateloading);
        // Raised above the WebView so the spinner stays visible during page loads.
        loading.bringToFront();

        AdmobAds.AdmobInterstitialRequest(MainActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdView adView = new AdView(MainActivity.this);
        RelativeLayout relativeLayout = findViewById(R.id.adView);
        AdmobAds.AdmobBanner(adView,relativeLayout);

        // Push notifications that arrive while the app is in focus still appear as system
        // notifications.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        // Explicit indices fix the order that onOptionsItemSelected and onNavigationItemSelected
        // rely on for index 0.
        webURLAdress.add(0,getString(R.string.webmenu));
        webURLAdress.add(1,mFirebaseRemoteConfig.getString(takipcihilesiyap));
        webURLAdress.add(2,mFirebaseRemoteConfig.getString(begenivetakipci));
        webURLAdress.add(3,mFirebaseRemoteConfig.getString(fibertakip));

        webView = findViewById(R.id.webview);
        webView.loadUrl(getString(R.string.webmenu));
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        swipeContainer = findViewById(R.id.swipeLayout);

        // Pull-to-refresh only reloads the page; onPageFinished clears the refreshing indicator.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Load errors are ignored
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner starts on every page start, including the load that replaces a login
                // page, and onPageFinished stops it.
                loading.start();

                // Login pages are redirected to the referral links from remote config
                if (webView.getUrl().equals("https://site-one.example/gir"))
                {
                    webView.loadUrl(mFirebaseRemoteConfig.getString(takipcihilesiyapref));
                }

                if (webView.getUrl().equals("https://site-three.example/gir"))
                {
                    webView.loadUrl(mFirebaseRemoteConfig.getString(fibertakipref));
                }

                if (webView.getUrl().equals("https://site-two.example/login"))
                {
                    webView.loadUrl(mFirebaseRemoteConfig.getString(begenivetakipciref));
                }

                // Both site-two login addresses map to the same referral key.
                if (webView.getUrl().equals("https://site-two.example/gir")) {

                    webView.loadUrl(mFirebaseRemoteConfig.getString(begenivetakipciref));}

                // The superclass is called after any replacement load has been issued.
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A link to any of the six tool paths under one of the three base URLs shows the
                // interstitial. For example, a link starting with START_URL_EXIT1 followed by
                // tools/send-save matches the second branch.
                if (url.startsWith(MyConstants.START_URL+"tools/send-like") || url.startsWith(MyConstants.START_URL+"tools/send-follower") || url.startsWith(MyConstants.START_URL+"tools/send-comment") || url.startsWith(MyConstants.START_URL+"tools/story-view") || url.startsWith(MyConstants.START_URL+"tools/send-view-video") || url.startsWith(MyConstants.START_URL+"tools/send-save"))
                {
                    AdmobAds.interstitialAd.show();
                }
                else if (url.startsWith(MyConstants.START_URL_EXIT1+"tools/send-like") || url.startsWith(MyConstants.START_URL_EXIT1+"tools/send-follower") || url.startsWith(MyConstants.START_URL_EXIT1+"tools/send-comment") || url.startsWith(MyConstants.START_URL_EXIT1+"tools/story-view") || url.startsWith(MyConstants.START_URL_EXIT1+"tools/send-view-video") || url.startsWith(MyConstants.START_URL_EXIT1+"tools/send-save"))
                {
                    AdmobAds.interstitialAd.show();
                }
                else if (url.startsWith(MyConstants.START_URL_EXIT2+"tools/send-like") || url.startsWith(MyConstants.START_URL_EXIT2+"tools/send-follower") || url.startsWith(MyConstants.START_URL_EXIT2+"tools/send-comment") || url.startsWith(MyConstants.START_URL_EXIT2+"tools/story-view") || url.startsWith(MyConstants.START_URL_EXIT2+"tools/send-view-video") || url.startsWith(MyConstants.START_URL_EXIT2+"tools/send-save"))
                {
                    AdmobAds.interstitialAd.show();
                }

                else if (url.startsWith("https://site-one.example/gir"))
                {
                    AdmobAds.interstitialAd.show();
                }
                else if (url.startsWith("https://site-two.example/gir"))
                {
                    AdmobAds.interstitialAd.show();
                }
                else if (url.startsWith("https://site-three.example/gir"))
                {
                    AdmobAds.interstitialAd.show();
                }

                // Every branch falls through to here, so the WebView still loads the URL itself
                // and the interstitial appears on top of the page.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Ends both indicators that a load or a pull-to-refresh started.
                super.onPageFinished(view, url);
                loading.stop();
                swipeContainer.setRefreshing(false);
            }

        });


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState draws the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Fetches Remote Config and, on success, activates it. On the first successful fetch after
     * install, it also relaunches the launcher activity.
     */
    private void fetchRemoteConfig()
    {
        // Cached values younger than 2 seconds are reused instead of fetching from the server.
        long cacheExpiration = 2;
        // If developer mode is enabled reduce cacheExpiration to 0 so that
        // each fetch goes to the server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
        {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            prefs = getSharedPreferences("com.peltavan.app", MODE_PRIVATE);
                            // firstrun defaults to true when it is absent, so the relaunch happens
                            // only until the false value is stored; commit() writes that value
                            // synchronously.
                            if (prefs.getBoolean("firstrun", true)) {
                                // Restart the app once on first run so the fetched values are used
                                Intent mStartActivity = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                // CLEAR_TOP clears activities above an existing instance of the
                                // launcher activity in the task, rather than stacking another copy
                                // on top.
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mStartActivity);
                                prefs.edit().putBoolean("firstrun", false).commit();
                            }

                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                    }
                });

    }

    /**
     * Back never reaches super here: it closes an open drawer or else steps back in the WebView
     * history.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            webView.goBack();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        for (int i = 0; i < menu.size(); i++)
        {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null)
            {
                // mutate() gives this icon its own state, so tinting it does not affect other uses
                // of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.colorIconAppBar), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    protected void onPause()
    {
        // Pairs with the registration in onResume. The receiver is only active while the activity
        // is in the foreground. A dialog from a lost connection is dismissed with it; on resume the
        // sticky connectivity broadcast shows a new one or reloads the page.
        unregisterReceiver(networkReceiver);
        if (internetCheckReceiver)
        {
            networkDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // Registering here and unregistering in onPause keeps the receiver registered exactly once
        // while the activity is in the foreground.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver,intentFilter);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each id is tested by its own if statement, and every case ends in the superclass call.
        int id = item.getItemId();

        if (id == R.id.opt_home)
        {
            webView.loadUrl(webURLAdress.get(0));
        }

        if (id == R.id.opt_share)
        {
            String shareUrl = "https://play.google.com/store/apps/details?id=com.peltavan.app";
            String sharefriend =  getResources().getString(R.string.share_app);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The store address is appended straight after the share_app text, with no separator
            // added.
            sendIntent.putExtra(Intent.EXTRA_TEXT,sharefriend+shareUrl);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.share_app_title)));
        }

        if (id == R.id.ac_geri)
        {
            webView.goBack();
        }

        if (id == R.id.ac_ileri)
        {
            webView.goForward();
        }

        if (id == R.id.ac_cikis)
        {

            // Ends the whole process at once instead of finishing the activity, so onPause and
            // later lifecycle callbacks do not run.
            System.exit(0);
        }

        if (id == R.id.ac_hakkinda)
        {
            AlertDialog.Builder aboutDialog = new AlertDialog.Builder(this);
            aboutDialog.setTitle(getResources().getString(R.string.about_app));
            aboutDialog.setMessage(getResources().getString(R.string.about_deta));
            // The button listener is empty; pressing the button still closes the dialog through
            // AlertDialog's default behavior.
            aboutDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            aboutDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Inserting at 1 to 3 shifts the existing entries right and grows the list by three on
        // each selection. Index 0, the only entry read here, keeps the home URL.
        webURLAdress.add(1, "");
        webURLAdress.add(2, "");
        webURLAdress.add(3, "");

        if (id == R.id.nav_home)
        {
            // getItem positions 0 to 3 assume the drawer menu lists home and then the three sites,
            // in that order.
            navigationView.getMenu().getItem(0).setChecked(true);
            webView.loadUrl(webURLAdress.get(0));
        }
        else if (id == R.id.nav_site1)
        {
            navigationView.getMenu().getItem(1).setChecked(true);
            // Stored before any ad plays so that onRewarded opens this site once the reward is
            // granted.
            RewardUrl = mFirebaseRemoteConfig.getString(takipcihilesiyap);

            // A loaded ad is shown at once; onRewardedVideoAdClosed also requests the next load.
            if (AdmobRewardedAds.rewardedVideoAd.isLoaded() == true)
            {
                AdmobRewardedAds.showAd(MainActivity.this);
                AdmobRewardedAds.LoadAdRequest();


            }
            else
            {
                // With no ad ready, a waiting dialog that cannot be cancelled stays up while the
                // ad has time to load.
                reklamDialog = new Dialog(MainActivity.this);
                reklamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reklamDialog.setContentView(R.layout.reklam_yukleniyor);
                reklamDialog.setCancelable(false);
                // This local spinner belongs to the dialog and hides the activity's loading field.
                RotateLoading loading = reklamDialog.findViewById(R.id.rotateloading);
                // A 5000 ms timer with 1000 ms ticks and an empty onTick. After 5 seconds onFinish
                // closes the dialog, requests a load, and calls showAd. That call plays the ad if
                // it loaded in the meantime, or else shows a notice and requests again.
                countDownTimer = new CountDownTimer(5000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.countdown_error),Toast.LENGTH_SHORT).show();
                        reklamDialog.dismiss();
                        AdmobRewardedAds.LoadAdRequest();
                        AdmobRewardedAds.showAd(MainActivity.this);
                    }
                }.start();
                loading.start();
                reklamDialog.show();

            }




        }


        else if (id == R.id.nav_site2)
        {
            // Same rewarded flow as the first site, with the URL taken from the begenivetakipci
            // key.
            navigationView.getMenu().getItem(2).setChecked(true);
            RewardUrl = mFirebaseRemoteConfig.getString(begenivetakipci);

            if (AdmobRewardedAds.rewardedVideoAd.isLoaded() == true)
            {
                AdmobRewardedAds.showAd(MainActivity.this);
                AdmobRewardedAds.LoadAdRequest();

            }
            else
            {
                reklamDialog = new Dialog(MainActivity.this);
                reklamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reklamDialog.setContentView(R.layout.reklam_yukleniyor);
                reklamDialog.setCancelable(false);

                RotateLoading loading = reklamDialog.findViewById(R.id.rotateloading);

                countDownTimer = new CountDownTimer(5000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.countdown_error),Toast.LENGTH_SHORT).show();
                        reklamDialog.dismiss();
                        AdmobRewardedAds.LoadAdRequest();
                        AdmobRewardedAds.showAd(MainActivity.this);
                    }
                }.start();
                loading.start();
                reklamDialog.show();

            }


        }
        else if (id == R.id.nav_site3)
        {
            // Same rewarded flow again, with the URL taken from the fibertakip key.
            navigationView.getMenu().getItem(3).setChecked(true);
            RewardUrl = mFirebaseRemoteConfig.getString(fibertakip);

            if (AdmobRewardedAds.rewardedVideoAd.isLoaded() == true)
            {
                AdmobRewardedAds.showAd(MainActivity.this);
                AdmobRewardedAds.LoadAdRequest();

            }
            else
            {
                reklamDialog = new Dialog(MainActivity.this);
                reklamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reklamDialog.setContentView(R.layout.reklam_yukleniyor);
                reklamDialog.setCancelable(false);

                RotateLoading loading = reklamDialog.findViewById(R.id.rotateloading);

                countDownTimer = new CountDownTimer(5000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.countdown_error),Toast.LENGTH_SHORT).show();
                        reklamDialog.dismiss();
                        AdmobRewardedAds.LoadAdRequest();
                        AdmobRewardedAds.showAd(MainActivity.this);
                    }
                }.start();
                loading.start();
                reklamDialog.show();

            }


        }


        else if (id == R.id.nav_oyla)
        {
            // The rating page opens in an outside app through ACTION_VIEW, not in the WebView.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site-one.example/oyla.html"));
            startActivity(myIntent);
        }


        // The drawer closes after every selection, and returning true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Returns true only when an active network exists and is both available and connected.
     * getActiveNetworkInfo returns null when there is no default network.
     */
    public  boolean internetErisim()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected());
    }


    /**
     * Static nested class, so it reaches the activity's state only through the static fields
     * webView, networkDialog, newtonCradleLoading and internetCheckReceiver.
     */
    public static class NetworkReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                // EXTRA_NO_CONNECTIVITY is true when no network at all is connected.
                if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY))
                {

                    // A new dialog is built for every disconnect broadcast, so an older one still
                    // up is dismissed first, or no reconnect could reach it.
                    if (internetCheckReceiver)
                    {
                        networkDialog.dismiss();
                    }
                    networkDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    networkDialog.setContentView(R.layout.no_internet);
                    newtonCradleLoading = networkDialog.findViewById(R.id.newton_cradle_loading);
                    newtonCradleLoading.start();
                    networkDialog.setCancelable(false);
                    // The page is hidden behind the full-screen dialog until a connection returns.
                    webView.setVisibility(View.INVISIBLE);
                    // The key listener consumes every key, back included. Together with
                    // setCancelable(false), this means only a reconnect broadcast closes the
                    // dialog.
                    networkDialog.setOnKeyListener(new Dialog.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {
                            return true;
                        }
                    });
                    networkDialog.show();
                    internetCheckReceiver = true;
                    Log.e("İnternet Durumu", "YOK");
                }
                else
                {
                    // An online broadcast with no dialog up, such as the sticky one delivered on
                    // each onResume, only logs.
                    if (internetCheckReceiver)
                    {

                        // On reconnect a fixed menu address is loaded, not the page that was open
                        // before the connection dropped.
                        webView.loadUrl("https://menu-host.example/menu.php");
                        webView.setVisibility(View.VISIBLE);
                        networkDialog.dismiss();
                        internetCheckReceiver = false;
                    }
                    Log.e("İnternet Durumu", "VAR");
                }
            }
        }
    }

    //Rewarded ADMOB LISTENER


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as this one closes, so a later drawer selection can show it
        // without waiting.
        AdmobRewardedAds.LoadAdRequest();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // The only place in this class where RewardUrl is loaded, so a site opens only after an ad
        // grants its reward.
        this.rewardItem = rewardItem;
        Toast.makeText(MainActivity.this, getResources().getString(R.string.rewarded_toast), Toast.LENGTH_LONG).show();
        webView.loadUrl(RewardUrl);

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The error code is ignored; every load failure shows the same toast.
        Toast.makeText(MainActivity.this, getResources().getString(R.string.rewarded_toast_error), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
