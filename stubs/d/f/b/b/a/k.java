// Stand-in for the AdMob SDK (an ad service, not served by any registry here): a full-screen ad.
package d.f.b.b.a;

import android.app.Activity;

/**
 * A full-screen ad. Showing it reports shown, then dismissed, to its callback.
 */
public abstract class k {
    public l callback;

    public void b(l callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
