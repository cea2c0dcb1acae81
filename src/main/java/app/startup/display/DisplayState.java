package app.startup.display;

import android.view.WindowManager;

/**
 * The display density and window manager that Initializer caches.
 */
public final class DisplayState {
    /**
     * Until Initializer writes it, density reads 0.
     */
    public static float density;
    public static WindowManager windowManager;
}
