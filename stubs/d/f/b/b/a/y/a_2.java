// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the interstitial ad.
package d.f.b.b.a.y;

import android.content.Context;

import d.f.b.b.a.d_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.k;

/**
 * Interstitial ad. Loads answer "no fill" unless fill is set.
 */
public class a_2 extends k {
    public static boolean fill;

    public static void a(Context context, String adUnitId, f_2 request, d_2 callback) {
        callback.answer(fill ? new a_2() : null);
    }
}
