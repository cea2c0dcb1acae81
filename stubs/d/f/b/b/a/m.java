// Stand-in for the AdMob SDK (an ad service, not served by any registry here): a load error.
package d.f.b.b.a;

/**
 * A load error. NO_FILL is the code of a request that no ad answered.
 */
public class m extends a_2 {
    public static final int NO_FILL = 3;

    public m(int code, String message) {
        super(code, message);
    }
}
