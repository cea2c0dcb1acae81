package lib.common.prefs.store;

import android.content.Context;

/**
 * Keeps one boolean flag in the app's shared preferences.
 */
public class FlagStore {
    public static final String PREFS = "FlagStore";
    public static final String KEY = "flag";

    public static void setFlag(Context context, boolean flag) {
        // apply() writes to disk in the background, but readers in this process see the new value
        // at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, flag).apply();
    }
}
