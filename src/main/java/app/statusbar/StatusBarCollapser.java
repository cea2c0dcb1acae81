/*
 * Keeps the notification shade closed by using reflection to look up the status bar manager's
 * collapsePanels method and calling it in a loop. The constructor starts the loop, and each run
 * reposts itself on a static handler. Nothing in this class stops the loop.
 */
package app.statusbar;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarCollapser {
    public Method collapseMethod = null;
    public Context context;
    /**
     * Static, so all instances share one handler, created on the thread of the first schedule
     * call.
     */
    public static Handler handler;

    public StatusBarCollapser(Context context, boolean isCollapsingNeeded) {

        this.context = context;

        scheduleCollapse();

    }

    // Collapses the status bar panels via reflection, then repeats every 100 ms.
    public void scheduleCollapse() {

        if (handler == null)
            handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusbarManager = null;

                try {
                    statusbarManager = Class.forName("android.app.StatusBarManager");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    collapseMethod = statusbarManager.getMethod("collapsePanels");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                collapseMethod.setAccessible(true);

                try {
                    collapseMethod.invoke(statusBarService);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }


                // Reached only when the steps above complete; an unchecked exception thrown before
                // this line ends the loop.
                handler.postDelayed(this, 100);
            }
        }, 1);
    }

}
