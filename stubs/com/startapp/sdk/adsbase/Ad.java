// Stand-in for the StartApp SDK (an ad service, not served by any registry here): an ad.
package com.startapp.sdk.adsbase;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * An ad. Loads answer "no fill" unless fill is set on the ad's kind.
 */
public abstract class Ad {
    public boolean ready;

    public void load(boolean fill, AdEventListener listener) {
        ready = fill;
        if (fill) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }

    public boolean isReady() {
        return ready;
    }
}
