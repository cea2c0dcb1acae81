// Stand-in for the StartApp SDK (an ad service, not served by any registry here): its set-up.
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Keeps the app id that the SDK is set up with.
 */
public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }
}
