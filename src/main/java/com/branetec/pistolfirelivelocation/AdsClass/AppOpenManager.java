/*
 * Keeps one app-open ad ready and shows it whenever the whole process comes to the foreground. The
 * constructor tracks the visible activity through activity callbacks and, when enabled, observes
 * process ON_START. onStart shows a cached ad if it is fresh and none is already showing;
 * otherwise it asks loadAd for a new one. The load callback is handed this manager, and freshness
 * is judged from appOpenAd and loadTime.
 */
package com.branetec.pistolfirelivelocation.AdsClass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import d.f.b.b.a.f_2;
import d.f.b.b.a.v.a_2;
import app.ads.AppOpenDismissCallback;
import app.ads.AppOpenLoadCallback;
import app.ads.AdConfig;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
    /**
     * Static, so it is shared by every instance and checked before showing, which keeps two ads
     * from overlapping.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    public MyApplication myApplication;
    public Activity currentActivity;

    /**
     * Activity callbacks are registered on every API level, so currentActivity follows the
     * activity on screen.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        AdConfig.application = myApplication;
        // Without this observer, foregrounding the app never reaches onStart and this class shows
        // no ad.
        if (AdConfig.lifecycleEnabled) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    public void loadAd() {
        // Skips the request while a fresh ad is cached, so repeated foregrounding does not stack
        // loads.
        if (isAdAvailable()) {
            return;
        }

        if (loadCallback != null) {
            loadCallback = null;
        }
        loadCallback = new AppOpenLoadCallback(this);
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        // 1 = portrait orientation
        a_2.a(
                myApplication, AdConfig.appOpenId, request,
                1, loadCallback);
    }

    public boolean isAdAvailable() {
        // The limit is 14,400,000 ms, which is four hours. An ad loaded 3 h 59 min ago passes and
        // one loaded 4 h ago fails. With loadTime still 0 the gap equals the current epoch time,
        // so it fails too.
        boolean wasLoadTimeLessThanNHoursAgo =
                (new Date()).getTime() - loadTime < (1000 * 60 * 60 * 4);
        return (appOpenAd != null) && wasLoadTimeLessThanNHoursAgo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            AppOpenDismissCallback callback =
                    new AppOpenDismissCallback(this);
            appOpenAd.b(callback);
            appOpenAd.c(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }
}
