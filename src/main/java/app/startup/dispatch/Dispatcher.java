package app.startup.dispatch;

import android.content.Context;
import android.os.Handler;

import app.startup.Config;
import app.startup.session.SessionManager;

/**
 * Holds what the session's work is dispatched with: the main-thread handler, the application
 * context, the options and the session manager.
 */
public class Dispatcher {
    public final Handler handler;
    public final Context context;
    public final Config config;
    public final SessionManager sessionManager;

    /**
     * All four fields are set once here and are final. None of them is checked for null.
     */
    public Dispatcher(Handler handler, Context context, Config config, SessionManager sessionManager) {
        this.handler = handler;
        this.context = context;
        this.config = config;
        this.sessionManager = sessionManager;
    }
}
