// Stand-in for the outside gate that ScreenStateReceiver asks (outside code no registry serves).
package d.f.b.c;

import android.content.Context;

public class a_2 {
    /**
     * Whether the lock is switched on: "LockScreen" in the "SettingPreference" file.
     */
    public static boolean l(Context context) {
        return context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getBoolean("LockScreen", false);
    }
}
