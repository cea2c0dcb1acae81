package app.startup.session;

import app.startup.dispatch.Dispatcher;

/**
 * One session per process; Initializer gives it its dispatcher.
 */
public final class SessionManager {
    public static SessionManager instance;
    public Dispatcher dispatcher;

    /**
     * The instance is made on the first call. The method is synchronized so callers on different
     * threads share one instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
