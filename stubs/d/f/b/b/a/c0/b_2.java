// Stand-in for the AdMob SDK (an ad service, not served by any registry here): a native ad.
package d.f.b.b.a.c0;

import android.graphics.drawable.Drawable;

/**
 * A native ad: a() advertiser, b() body, c() call to action, d() headline, e() media, f() stars.
 */
public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Drawable e();

    public abstract Double f();
}
