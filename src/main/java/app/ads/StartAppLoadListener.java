package app.ads;

import android.app.Activity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Listener for StartApp interstitial loads. Loaded or not, it clears the loading
 * flag and hands back to the AdManager.
 */
public class StartAppLoadListener implements AdEventListener {

    public final AdManager adManager;
    public final Activity activity;

    public StartAppLoadListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    /**
     * Both outcomes release the loading flag before moving on; otherwise later requests could stay
     * blocked.
     */
    @Override
    public void onReceiveAd(Ad ad) {
        adManager.loading = false;
        adManager.tryNextInterstitial("StartApp", activity);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        adManager.loading = false;
        // A failure takes the same path as a success, and tryNextInterstitial decides what happens
        // next.
        adManager.tryNextInterstitial("StartApp", activity);
    }
}
