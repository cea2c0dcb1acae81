/*
 * Continues splash startup once an init result arrives: it starts the ad config fetch and load,
 * sets up StartApp when enabled, builds a fresh app open manager, then checks the network. Online,
 * it schedules the move to the main screen four seconds later; offline, it only shows a toast.
 */
package app.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.branetec.pistolfirelivelocation.Activity_Class.SplashActivity;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.InitCallback;

public class SplashInitCallback implements InitCallback {

    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok) {
        AdManager.getInstance(activity).fetchConfigAndLoad(
                activity, AdConfig.configKey, AdConfig.configSecret, false);

        // Initialize StartApp when it is enabled and has an app id.
        SplashActivity act = activity;
        // StartApp is set up only when the mode is exactly 1 and the id is non-empty; any other
        // mode value skips it.
        int startAppModeCheck = AdConfig.startAppMode;
        if (startAppModeCheck == 1 && !AdConfig.startAppId.isEmpty()) {
            new com.startapp.sdk.adsbase.StartAppAd(act);
            com.startapp.sdk.adsbase.StartAppSDK.init(act, AdConfig.startAppId, false);
            com.startapp.sdk.adsbase.StartAppAd.disableSplash();
            com.startapp.sdk.adsbase.StartAppAd.disableAutoInterstitial();
        }
        // Replace any previous app open manager.
        if (AdConfig.appOpenManager != null) AdConfig.appOpenManager = null;
        // The static field ends up pointing to a manager built on the application, not on the
        // splash activity.
        AdConfig.appOpenManager = new com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager(AdConfig.application);

        // connected stays false when there is no active network, when it is unavailable or
        // disconnected, or when the lookup throws.
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            connected = (info != null && info.isAvailable() && info.isConnected());
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        // Offline, no navigation is queued, so the splash stays on screen.
        if (connected) {
            new Handler().postDelayed(new SplashToStartTask(activity), 4000);
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
