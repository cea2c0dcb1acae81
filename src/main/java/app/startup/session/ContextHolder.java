package app.startup.session;

import android.content.Context;

/**
 * Holds the application context that Initializer stores.
 */
public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();
    /**
     * This is null until Initializer stores it, and until then ReportUtils finds no reports
     * folder.
     */
    public Context context;
}
