/*
 * Gathers app-wide settings: site base URLs matched against WebView links, AdMob app and ad unit
 * IDs read by the ad helpers, and Remote Config key names with numeric defaults.
 */
package com.peltavan.app;

public class MyConstants
{
	/**
	 * Each base URL ends with a slash because MainActivity appends paths such as tools/send-like
	 * directly to it.
	 */
	public static String START_URL = "https://site-one.example/";
	/**
	 * These fields are static but not final, so any code can reassign them at run time.
	 */
	public static Boolean SHOW_BANNER = true;
	public static Boolean SHOW_INTERSTITIAL = true;
	public static String START_URL_EXIT1 = "https://site-two.example/";
	public static String START_URL_EXIT2 = "https://site-three.example/";
	public static boolean SHOW_ACTIONBAR = false;
	public static String PUSH_URL = null;
	protected static String DATABASES_SUB_FOLDER = "/databases";

    // ADMOB AppID
    public static final String APP_ID ="ca-app-pub-0000000000000000~0000000000";

    //Intertitial AD UNIT ID
    public static final String INTERSTITIAL_ID ="ca-app-pub-0000000000000000/0000000002";


    //Banner AD UNIT ID
    public static final String BANNER_ID ="ca-app-pub-0000000000000000/0000000001";


	//Rewarded AD UNIT ID
    public static final String REWARDED_ID ="ca-app-pub-0000000000000000/0000000003";


    //Firebase Remote Config Constants
	public static final String KEY_INT = "KEY_ADMOB";
	public static final String KEY_RATE = "KEY_RATE";
	public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";
	public static final int KEY_DEFAUT_WEBVIEW = 3;
	public static final int KEY_DEFAULT = 5;
	public static final int INT_RATE_DIALOG = 15;

}
