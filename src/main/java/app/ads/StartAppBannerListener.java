package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetec.pistolfirelivelocation.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Listener for StartApp native loads. On success the StartApp layout is added to the
 * container; on failure the AdManager is asked for the next native source.
 */
public class StartAppBannerListener implements AdEventListener {

    public final AdManager adManager;
    public final ViewGroup container;
    public final String placementName;

    public StartAppBannerListener(AdManager adManager, ViewGroup container, String placementName) {
        this.adManager = adManager;
        this.container = container;
        this.placementName = placementName;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The layout is inflated with the application context and appended without clearing the
        // container, so repeated successes stack.
        View adView = LayoutInflater.from(AdManager.appContext).inflate(R.layout.startapp_native_ad, null);
        container.addView(adView);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Only a failure moves on to the next native source; a success stops the chain here.
        adManager.tryNextNative(placementName, container);
    }
}
