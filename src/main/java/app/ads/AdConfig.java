package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager;
import com.branetec.pistolfirelivelocation.AdsClass.MyApplication;

/**
 * Ad settings read by the screens, plus the rate, share and counter actions of the drawer and the
 * lock activation screen.
 */
public class AdConfig {
    /**
     * Prefix for the web store link. The package name is appended to it in rateApp's fallback and
     * in shareApp's text.
     */
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static String configKey = "ads-config-key";
    public static String configSecret = "ads-config-secret";
    public static String primaryAdId = "admob-interstitial-primary";
    public static String secondaryAdId = "admob-interstitial-secondary";
    public static String appOpenId = "admob-app-open";
    /**
     * 1 turns StartApp on as the network after AdMob.
     */
    public static int startAppMode = 1;
    public static String startAppId = "startapp-app-id";
    public static String privacyPolicyUrl = "https://www.example.com/privacy-policy";
    public static boolean lifecycleEnabled = true;
    public static MyApplication application;
    public static AppOpenManager appOpenManager;

    /**
     * Opens the app's store page, in the store app when there is one.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme needs a store app. Without one, ActivityNotFoundException sends
            // the user to the web page below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // This second start is not guarded, so with no app for the web link the exception
            // reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
        }
    }

    /**
     * Sends the store link through the share sheet.
     */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.branetec.pistolfirelivelocation.R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Sets the interstitial request counter to the given value.
     */
    public static void setup(int counter, Activity activity) {
        // This is the same file and key that AdManager reads, and the value is stored as a string
        // because AdManager parses it. setup(2) makes the next request the third, which fills the
        // counter.
        activity.getApplicationContext().getSharedPreferences(AdManager.COUNTER_PREFS, Activity.MODE_PRIVATE)
                .edit().putString(AdManager.COUNTER_KEY, String.valueOf(counter)).apply();
    }
}
