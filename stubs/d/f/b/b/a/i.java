// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the banner view.
package d.f.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner view. Loads answer "no fill" unless fill is set; a filled banner is this view.
 */
public class i extends FrameLayout {
    public static boolean fill;
    public int widthDp;

    public i(Context context) {
        super(context);
    }

    public void a(String adUnitId, int widthDp, f_2 request, d_2 callback) {
        this.widthDp = widthDp;
        callback.answer(fill ? this : null);
    }
}
