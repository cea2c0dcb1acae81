/*
 * Runs app startup once. It gives the session manager a dispatcher built on a main-thread handler
 * and registers the lifecycle tracker with the application. It also caches the display density and
 * window manager, and stores the application context. The shared static state flag makes every
 * later call return early.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import app.startup.dispatch.Dispatcher;
import app.startup.display.DisplayState;
import app.startup.session.ContextHolder;
import app.startup.session.LifecycleTracker;
import app.startup.session.SessionManager;

/**
 * One-time initialization with the application context.
 */
public final class Initializer {

    public static InitState state = new InitState();

    public static void initialize(Context context) {

        final Context appContext = context.getApplicationContext();

        Config.check(appContext, "Application Context cannot be null");

        if (state.initialized)
            return;

        // Set before the setup steps, so a failure partway still leaves the flag true and later
        // calls skip setup.
        state.initialized = true;

        //Sesstion Manager
        SessionManager manager = SessionManager.getInstance();

        Config options = new Config();

        // Binds to the calling thread's looper, so initialize must run on a looper thread such as
        // the main thread.
        final Handler mainHandler = new Handler();
        manager.dispatcher = new Dispatcher(mainHandler, appContext, options, manager);
        //Lifecycle Tracker
        final LifecycleTracker tracker = LifecycleTracker.instance;

        //Register the activity lifecycle callback listener with the application
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
        }

        // Cache the display density and the window manager
        DisplayState.density = appContext.getResources().getDisplayMetrics().density;
        DisplayState.windowManager = (WindowManager) appContext.getSystemService("window");

        final ContextHolder contextHolder = ContextHolder.instance;
        contextHolder.context = appContext.getApplicationContext();

    }
}
