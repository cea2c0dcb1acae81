// Stand-in for the AdMob SDK (an ad service, not served by any registry here): an ad request and its builder.
package d.f.b.b.a;

/**
 * An ad request, made from its builder a_2.
 */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
