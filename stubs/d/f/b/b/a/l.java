// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the full-screen content callback.
package d.f.b.b.a;

/**
 * Full-screen ad callback: a() dismissed, b(a_2) failed to show, c() shown.
 */
public abstract class l {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
