// Stand-in for the AdMob SDK (an ad service, not served by any registry here): an ad error.
package d.f.b.b.a;

/**
 * An ad error: a is the code, b the message.
 */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
