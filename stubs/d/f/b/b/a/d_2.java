// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the load callback of every ad kind.
package d.f.b.b.a;

/**
 * Load callback: a(m) when no ad came, b(Object) with the loaded ad.
 */
public abstract class d_2 {
    public abstract void a(m error);

    public abstract void b(Object ad);

    /**
     * Answers a load with the ad, or with "no fill" when there is none.
     */
    public final void answer(Object ad) {
        if (ad == null) {
            a(new m(m.NO_FILL, "No fill."));
        } else {
            b(ad);
        }
    }
}
