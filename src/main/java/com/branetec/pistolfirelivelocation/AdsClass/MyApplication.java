package com.branetec.pistolfirelivelocation.AdsClass;

import android.app.Application;

import app.ads.AdConfig;
import app.startup.Initializer;

/**
 * The application. The lock screens and the screen-state receiver share its two flags.
 */
public class MyApplication extends Application {
    /**
     * True while a lock screen is shown or was left without an unlock.
     */
    public static boolean lockScreenActive = false;
    /**
     * While true, a screen-off does not schedule the lock screen.
     */
    public static boolean skipLock = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before Initializer runs, so code reached from initialize can already read
        // AdConfig.application.
        AdConfig.application = this;
        Initializer.initialize(this);
    }
}
