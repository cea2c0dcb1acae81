// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the native ad loader.
package d.f.b.b.a;

import android.content.Context;

import d.f.b.b.a.c0.b_2;

/**
 * Native ad loader. Loads answer "no fill" unless fill holds the ad to hand over.
 */
public class e {
    public static b_2 fill;

    public static void a(Context context, String adUnitId, f_2 request, d_2 callback) {
        callback.answer(fill);
    }
}
