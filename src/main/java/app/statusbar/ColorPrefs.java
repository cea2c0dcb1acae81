/*
 * Reads the saved colour integer from private preferences. It returns 0 when no colour is stored
 * or the read throws, so 0 also serves as the default.
 */
package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorPrefs {
private static final String PREFS = "color";
private static final String KEY = "color";

    public static int getColor(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS,
                    Context.MODE_PRIVATE);

            return prefs.getInt(KEY, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
