// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the app-open ad.
package d.f.b.b.a.v;

import android.content.Context;

import d.f.b.b.a.d_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.k;

/**
 * App-open ad. Loads answer "no fill" unless fill is set.
 */
public class a_2 extends k {
    public static boolean fill;

    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_3 callback) {
        callback.answer(fill ? new a_2() : null);
    }

    public abstract static class a_3 extends d_2 {
    }
}
