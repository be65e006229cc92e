// Stand-in for Firebase Remote Config (its server can't be had here). The server's published
// parameters live in this class, empty at start; publish sets one, as the console would. Defaults
// come from the app's XML resource, a fetch copies the server's parameters when a network is
// active, and activateFetched makes them the values that getString returns.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig
{
    private static final Map<String, String> server = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Application application;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private Long lastFetch;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Application application)
    {
        this.application = application;
    }

    /** One instance for the running application. */
    public static FirebaseRemoteConfig getInstance()
    {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application)
        {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /** Publishes a parameter on the server, as the console would. */
    public static void publish(String key, String value)
    {
        server.put(key, value);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings)
    {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo()
    {
        return () -> settings;
    }

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry></defaultsMap>} resource. */
    public void setDefaults(int resourceId)
    {
        try (XmlResourceParser parser = application.getResources().getXml(resourceId))
        {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next())
            {
                if (event == XmlResourceParser.START_TAG)
                {
                    tag = parser.getName();
                }
                else if (event == XmlResourceParser.TEXT && "key".equals(tag))
                {
                    key = parser.getText().trim();
                }
                else if (event == XmlResourceParser.TEXT && "value".equals(tag))
                {
                    defaults.put(key, parser.getText().trim());
                }
                else if (event == XmlResourceParser.END_TAG)
                {
                    tag = null;
                }
            }
        }
        catch (org.xmlpull.v1.XmlPullParserException | IOException e)
        {
            throw new IllegalArgumentException("Unreadable defaults resource " + resourceId, e);
        }
    }

    public String getString(String key)
    {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    /**
     * Completes later on the main thread: unsuccessful without an active network, otherwise
     * successful, taking the server's parameters unless the last fetch is younger than
     * cacheExpirationSeconds.
     */
    public Task<Void> fetch(long cacheExpirationSeconds)
    {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!online)
            {
                result.setException(new IOException("No active network connection"));
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (lastFetch == null || now - lastFetch >= cacheExpirationSeconds * 1000)
            {
                fetched = new HashMap<>(server);
                lastFetch = now;
            }
            result.setResult(null);
        });
        return result.getTask();
    }

    /** Makes the fetched parameters active; false when there is nothing fetched to activate. */
    public boolean activateFetched()
    {
        if (fetched == null)
        {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }
}
