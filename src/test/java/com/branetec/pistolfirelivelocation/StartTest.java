/*
 * Covers start-up: the online splash, which hands the Application to AdConfig and opens home after
 * about four seconds, and the offline splash, which only shows a toast. It also covers the
 * initializer run by the Application and MyService's repeating poll. Timings are checked by idling
 * the main looper in steps around each expected moment.
 */
package com.branetec.pistolfirelivelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.branetec.pistolfirelivelocation.Activity_Class.Main_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.SplashActivity;
import com.branetec.pistolfirelivelocation.Service_Class.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;
import app.startup.Initializer;
import app.startup.dispatch.Dispatcher;
import app.startup.session.ContextHolder;
import app.startup.session.SessionManager;

public class StartTest extends AppCase {

    @Test
    public void onlineSplashOpensHomeAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(app(), AdConfig.application);
        assertSame(app(), AdConfig.appOpenManager.myApplication);
        // 3900 ms starts nothing and 200 ms more opens Main_Activity, so the hand-off falls
        // between 3.9 and 4.1 seconds.
        idle(3900);
        assertNull(nextStarted());
        idle(200);
        assertEquals(Main_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashToastsAndStays() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash find no connection, so it toasts and never starts
        // home.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(5000);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void initializerRunsOnceFromTheApplication() {
        // These statics are already set before the test body runs, so the Application's start has
        // run the initializer; calling it again keeps the same dispatcher instance.
        assertTrue(Initializer.state.initialized);
        assertNotNull(ContextHolder.instance.context);
        Dispatcher dispatcher = SessionManager.getInstance().dispatcher;
        Initializer.initialize(app());
        assertSame(dispatcher, SessionManager.getInstance().dispatcher);
    }

    @Test
    public void myServiceRepeatsUntilDestroyed() {
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        MyService service = controller.get();
        idle(4100);
        // After 4100 ms the poll runnable is still queued, so it reposts itself; destroy must
        // remove it.
        assertTrue(service.handler.hasCallbacks(service.pollRunnable));
        controller.destroy();
        assertFalse(service.handler.hasCallbacks(service.pollRunnable));
    }
}
