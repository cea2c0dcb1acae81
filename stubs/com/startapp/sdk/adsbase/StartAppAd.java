// Stand-in for the StartApp SDK (an ad service, not served by any registry here): the interstitial.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Interstitial. Showing it reports displayed, then hidden.
 */
public class StartAppAd extends Ad {
    public static boolean fill;
    public static boolean splashEnabled = true;
    public static boolean autoInterstitialEnabled = true;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        splashEnabled = false;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialEnabled = false;
    }

    public void loadAd(AdEventListener listener) {
        load(fill, listener);
    }

    public void showAd(AdDisplayListener listener) {
        ready = false;
        listener.adDisplayed(this);
        // Here adHidden follows at once; StartApp sends it only when the user closes the ad.
        listener.adHidden(this);
    }
}
