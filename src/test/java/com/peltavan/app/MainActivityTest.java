/*
 * Exercises MainActivity end to end under Robolectric: toolbar options, drawer items, WebView
 * client callbacks, connectivity broadcasts and the interstitial and rewarded ad flows, checking
 * loaded URLs, started intents, dialogs and toasts. Every test calls start first, which fills the
 * fields the helpers read. Ad loads and remote-config fetches check the active network when
 * requested and post their result to the main looper. So setOnline before a request decides
 * whether it succeeds, and idle or idleFor decides when the result lands. Drawer and refresh
 * animations finish only when drawFrames draws and advances the clock.
 */
package com.peltavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
    /**
     * The page the activity loads at launch, from the home items and after reconnecting.
     */
    private static final String HOME = "https://menu-host.example/menu.php";

    /**
     * Kept so tests can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;
    private NetworkInfo network;

    private void start()
    {
        // setup runs create, start, post-create, resume and visible in order; the idle after it
        // runs the fetch and ad-load results those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        webView = MainActivity.webView;
        client = shadowOf(webView).getWebViewClient();
    }

    private static void idle()
    {
        // Runs only tasks already due; anything delayed needs idleFor to advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOnline(boolean online)
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // While offline the manager reports null, so the first value must be remembered for
        // setOnline(true) to restore it.
        network = network == null ? connectivity.getActiveNetworkInfo() : network;
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    /** The server's parameters outlive a test: the published one goes back to its default. */
    @After
    public void unpublish()
    {
        FirebaseRemoteConfig.publish("takipcihilesiyap", "https://site-one.example/");
    }

    private String text(int id)
    {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private String loadedUrl()
    {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void clickOption(int id)
    {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Acts on the item as a tap would, without opening the overflow; idle then runs anything
        // the handler posted.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void selectDrawerItem(int id)
    {
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        // drawFrames rather than idle, because closing the drawer after a selection animates.
        drawFrames();
    }

    /**
     * Draws three frames a second apart, each stamped with its time as ViewRootImpl would stamp
     * it, so that drawer slides and view animations run to their end.
     */
    private void drawFrames()
    {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        try
        {
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(decor);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int frame = 0; frame < 3; frame++)
            {
                // With the clock advanced a second after each draw, the three frames are stamped
                // at start, start+1000 and start+2000 ms.
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                decor.draw(canvas);
                // Advancing the clock also runs animation callbacks and delayed tasks due within
                // that second.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    private DrawerLayout drawer()
    {
        return activity.findViewById(R.id.drawer_layout);
    }

    private static void pressBack(Dialog dialog)
    {
        // Dialog acts on back only when a tracked key-down is followed by key-up, so both are
        // sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void sendConnectivity(boolean lost)
    {
        // Sticky, so it also reaches receivers registered later; EXTRA_NO_CONNECTIVITY true means
        // the connection was lost.
        activity.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, lost));
        idle();
    }

    @Test
    public void launchLoadsHomeWithBannerInterstitialAndToolbar()
    {
        start();

        assertEquals(HOME, loadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        RelativeLayout banner = activity.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Already loaded because start's idle ran the posted load while the default network was
        // active.
        assertTrue(AdmobAds.interstitialAd.isLoaded());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(text(R.string.app_name), toolbar.getTitle());
        assertNotNull(toolbar.getMenu().findItem(R.id.opt_home));
    }

    @Test
    public void fetchedConfigRelaunchesFirstRunOnceAndIsActivated()
    {
        // Published before start, so the launch fetch copies this value.
        FirebaseRemoteConfig.publish("takipcihilesiyap", "https://site-one.example/published/");
        start();

        // The relaunch intent is only queued, not run, so the same activity stays under test.
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The default is true, so false proves the first-run flag was written.
        assertFalse(activity.getSharedPreferences("com.peltavan.app", Context.MODE_PRIVATE).getBoolean("firstrun", true));
        selectDrawerItem(R.id.nav_site1);
        // getString returns the published value only if the fetch was also activated.
        assertEquals("https://site-one.example/published/", loadedUrl());

        // Same application, so the first-run flag is already false and this launch must queue no
        // relaunch.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedFetchNeitherRelaunchesNorActivates()
    {
        FirebaseRemoteConfig.publish("takipcihilesiyap", "https://site-one.example/published/");
        // Offline before start makes both the launch fetch and the rewarded load fail.
        setOnline(false);
        start();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getSharedPreferences("com.peltavan.app", Context.MODE_PRIVATE).getBoolean("firstrun", true));
        setOnline(true);
        // nav_site1 goes through a rewarded ad, so one is requested while online and idle lets it
        // land.
        AdmobRewardedAds.LoadAdRequest();
        idle();
        selectDrawerItem(R.id.nav_site1);
        // Nothing was activated, so the value comes from the XML defaults.
        assertEquals("https://site-one.example/", loadedUrl());
    }

    @Test
    public void spinnerFollowsPageLoadAndPullToRefreshReloads()
    {
        start();
        View spinner = activity.findViewById(R.id.rotateloading);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);

        client.onPageStarted(webView, HOME, null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        client.onPageFinished(webView, HOME);
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        // The pull starts at y 10: the move to 60 crosses the touch slop so the drag begins, and
        // the move to 400 pulls well past the refresh distance before release.
        long now = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 400, 0));
        // The refresh listener fires only when the indicator's move-to-refresh animation ends,
        // which needs frames drawn with the clock advanced.
        drawFrames();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(webView, HOME);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void loginPagesRedirectToReferralLinks()
    {
        start();
        String[][] redirects = {
                {"https://site-one.example/gir", "https://site-one.example/?ref=peltavan"},
                {"https://site-three.example/gir", "https://site-three.example/?ref=peltavan"},
                {"https://site-two.example/login", "https://site-two.example/?ref=peltavan"},
                {"https://site-two.example/gir", "https://site-two.example/?ref=peltavan"}};
        for (String[] redirect : redirects)
        {
            // The page is loaded first so a redirect shows up as a different last-loaded URL.
            webView.loadUrl(redirect[0]);
            client.onPageStarted(webView, redirect[0], null);
            assertEquals(redirect[0], redirect[1], loadedUrl());
        }
    }

    @Test
    public void toolLinksAndLoginPagesAloneShowAnInterstitialEachTime()
    {
        start();
        String[] tools = {"send-like", "send-follower", "send-comment", "story-view", "send-view-video", "send-save"};
        // Three hosts times six tools, plus each host's gir page, give 21 links.
        String[] hosts = {MyConstants.START_URL, MyConstants.START_URL_EXIT1, MyConstants.START_URL_EXIT2};
        java.util.List<String> links = new java.util.ArrayList<>();
        for (String host : hosts)
        {
            for (String tool : tools)
            {
                links.add(host + "tools/" + tool + "/x");
            }
            links.add(host + "gir");
        }
        for (String link : links)
        {
            // Each link must find a loaded ad, show it so it is used up, and still let the WebView
            // load the link.
            assertTrue(link, AdmobAds.interstitialAd.isLoaded());
            assertFalse(link, client.shouldOverrideUrlLoading(webView, link));
            assertFalse(link, AdmobAds.interstitialAd.isLoaded());
            // Closing the ad requested the next one; idle lands it so the following link again
            // finds one loaded.
            idle();
        }
        // A non-tool page on a listed host and a tool path on another host must both leave the ad
        // unshown.
        for (String link : new String[] {"https://site-one.example/about", "https://other.example/tools/send-like"})
        {
            assertFalse(link, client.shouldOverrideUrlLoading(webView, link));
            assertTrue(link, AdmobAds.interstitialAd.isLoaded());
        }
    }

    @Test
    public void optionsHomeBackAndForwardNavigate()
    {
        start();
        // Two history entries make b current, so back and forward have somewhere to move.
        shadowOf(webView).pushEntryToHistory("https://site-one.example/a");
        shadowOf(webView).pushEntryToHistory("https://site-one.example/b");

        clickOption(R.id.ac_geri);
        assertEquals("https://site-one.example/a", webView.getUrl());
        clickOption(R.id.ac_ileri);
        assertEquals("https://site-one.example/b", webView.getUrl());
        clickOption(R.id.opt_home);
        assertEquals(HOME, loadedUrl());
    }

    @Test
    public void drawerHomeAndBackKey()
    {
        start();
        shadowOf(webView).pushEntryToHistory("https://site-one.example/a");
        shadowOf(webView).pushEntryToHistory("https://site-one.example/b");
        // Opened without animation so the drawer counts as open at once.
        drawer().openDrawer(GravityCompat.START, false);

        selectDrawerItem(R.id.nav_home);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        assertEquals(HOME, loadedUrl());
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));

        drawer().openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it: the WebView's current URL stays HOME.
        activity.onBackPressed();
        drawFrames();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals(HOME, webView.getUrl());
        // With the drawer closed, back moves the WebView back in history instead of finishing the
        // activity.
        activity.onBackPressed();
        assertEquals("https://site-one.example/a", webView.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareStartsChooserWithStoreLink()
    {
        start();
        clickOption(R.id.opt_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text(R.string.share_app_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the share_app string with the store address appended directly.
        assertEquals(text(R.string.share_app) + "https://play.google.com/store/apps/details?id=com.peltavan.app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsDialogThatOkCloses()
    {
        start();
        clickOption(R.id.ac_hakkinda);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(R.string.about_app), shadowOf(dialog).getTitle());
        assertEquals(text(R.string.about_deta), shadowOf(dialog).getMessage());
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitEndsTheProcessWithStatusZero()
    {
        start();
        SecurityManager previous = System.getSecurityManager();
        // A security manager whose checkExit throws turns System.exit into an exception, so the
        // test JVM survives and the status can be read.
        System.setSecurityManager(new SecurityManager()
        {
            // Every other permission is allowed, including replacing this manager in the finally
            // block.
            @Override
            public void checkPermission(Permission permission)
            {
            }

            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }
        });
        try
        {
            clickOption(R.id.ac_cikis);
            fail("no exit");
        }
        catch (SecurityException e)
        {
            assertEquals("exit 0", e.getMessage());
        }
        finally
        {
            // Restored in every case so later tests run without the throwing manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void sitesOpenThroughRewardedAd()
    {
        start();
        int[] items = {R.id.nav_site1, R.id.nav_site2, R.id.nav_site3};
        String[] urls = {"https://site-one.example/", "https://site-two.example/", "https://site-three.example/"};
        for (int i = 0; i < items.length; i++)
        {
            // Cleared so the latest toast belongs to this item's selection.
            ShadowToast.reset();
            // drawFrames here also idles long enough for the ad used by the previous item to be
            // reloaded for the next.
            selectDrawerItem(items[i]);
            assertTrue(activity.navigationView.getMenu().findItem(items[i]).isChecked());
            assertEquals(text(R.string.rewarded_toast), ShadowToast.getTextOfLatestToast());
            assertEquals(urls[i], loadedUrl());
        }
    }

    @Test
    public void siteWithoutAdWaitsThenSaysNoAdLoaded()
    {
        // Offline from launch, so the rewarded load fails and its error toast is the latest shown.
        setOnline(false);
        start();
        assertEquals(text(R.string.rewarded_toast_error), ShadowToast.getTextOfLatestToast());

        // Selected without drawFrames so the wait dialog is inspected before any time passes.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_site1, 0);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog ignores back and keeps its spinner visible.
        pressBack(wait);
        assertTrue(wait.isShowing());
        assertEquals(View.VISIBLE, wait.findViewById(R.id.rotateloading).getVisibility());

        // Five seconds runs the wait out: it closes, both error toasts appear and no site is
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(wait.isShowing());
        assertTrue(ShadowToast.showedToast(text(R.string.countdown_error)));
        assertTrue(ShadowToast.showedToast(text(R.string.adsnotload)));
        assertEquals(HOME, loadedUrl());
    }

    @Test
    public void siteWaitShowsAnAdThatLoadsMeanwhile()
    {
        setOnline(false);
        start();
        // Back online, a fresh request is posted but not yet run, so the selection below finds no
        // ad and shows the wait dialog.
        setOnline(true);
        AdmobRewardedAds.LoadAdRequest();

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_site3, 0);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The load lands during the wait, so the ad plays and the site opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(wait.isShowing());
        assertEquals(text(R.string.rewarded_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("https://site-three.example/", loadedUrl());
    }

    @Test
    public void closedAdRequestsTheNext()
    {
        start();
        // Showing plays the loaded ad through to its close at once, using it up; the close
        // requests the next load, which lands on idle.
        AdmobRewardedAds.showAd(activity);
        assertFalse(AdmobRewardedAds.rewardedVideoAd.isLoaded());
        idle();
        assertTrue(AdmobRewardedAds.rewardedVideoAd.isLoaded());
    }

    @Test
    public void rateOpensRatingPage()
    {
        start();
        drawer().openDrawer(GravityCompat.START, false);
        selectDrawerItem(R.id.nav_oyla);

        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://site-one.example/oyla.html"), rate.getData());
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void noInternetDialogBlocksUntilReconnect()
    {
        start();
        // Moves off HOME so the reload after reconnecting is visible.
        webView.loadUrl("https://site-one.example/a");

        // true reports a lost connection, which puts up the blocking dialog and hides the WebView.
        sendConnectivity(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pressBack(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.newton_cradle_loading).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        // A second loss and a resume that redelivers the sticky loss leave no older dialog up.
        sendConnectivity(true);
        controller.pause().resume();

        // Reconnecting must dismiss every dialog shown, not just the latest, then show the WebView
        // and reload HOME.
        sendConnectivity(false);
        for (Dialog shown : ShadowDialog.getShownDialogs())
        {
            assertFalse(shown.isShowing());
        }
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(HOME, loadedUrl());
    }

    @Test
    public void connectivityIgnoredWithoutDialogOrAfterPause()
    {
        start();
        webView.loadUrl("https://site-one.example/a");

        // A reconnect with no dialog up leaves the current page alone.
        sendConnectivity(false);
        assertEquals("https://site-one.example/a", loadedUrl());

        // After pause the receiver no longer acts, so a loss shows no dialog.
        controller.pause();
        sendConnectivity(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
