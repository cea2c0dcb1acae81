// Stand-in for the StartApp SDK (an ad service, not served by any registry here): the native ad.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppNativeAd extends Ad {
    public static boolean fill;

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        load(fill, listener);
    }
}
