/*
 * Reads the sound and vibration settings as integers from two separate private preference files,
 * both under the same key. It returns 0 when a value is unset or the read throws.
 */
package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
private static final String PREFS = "setsound";
private static final String KEY = "color";
    public static int isSoundOn(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS,
                    Context.MODE_PRIVATE);

            return prefs.getInt(KEY, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final String VIBRATION_PREFS = "setvibration";
    /**
     * Same lookup as isSoundOn, but against the vibration file; the stored integer is returned as
     * is, not as a boolean.
     */
    public static int isVibrationOn(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(VIBRATION_PREFS,
                    Context.MODE_PRIVATE);

            return prefs.getInt(KEY, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
