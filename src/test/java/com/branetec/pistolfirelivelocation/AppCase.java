package com.branetec.pistolfirelivelocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.branetec.pistolfirelivelocation.Service_Class.LockScreenService;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;

/**
 * Runs a test in the app as its manifest and MyApplication join it, with the statics that outlive
 * one test set back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * Robolectric keeps static fields for the whole JVM, so each flag is reset before every test;
     * a value left by one test would otherwise change how the next one runs.
     */
    @Before
    public void resetStatics() {
        AdManager.instance = null;
        d.f.b.b.a.y.a_2.fill = false;
        d.f.b.b.a.v.a_2.fill = false;
        d.f.b.b.a.e.fill = null;
        d.f.b.b.a.i.fill = false;
        com.startapp.sdk.adsbase.StartAppAd.fill = false;
        com.startapp.sdk.ads.nativead.StartAppNativeAd.fill = false;
        LockScreenService.isRunning = false;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for a bounded time: the lock screens repost a task while they live. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call takes one queued intent, so it returns null once nothing more was started.
     */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
