/*
 * Listens for the system close-dialogs broadcast and acts on its reason extra. A home-key press
 * finishes the activity held by the listener, while a recent-apps press leaves it running. The
 * filter is built at construction. The receiver and listener fields are set by callers, and
 * nothing is acted on while the listener is null.
 */
package app.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.branetec.pistolfirelivelocation.Activity_Class.LockActivate_Activity;

public class HomeKeyWatcher {
    public Context context;
    public HomeKeyListener listener;
    public IntentFilter filter;
    public CloseDialogReceiver receiver;


    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }


    public interface HomeKeyListener {
    }

    public class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");

                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    // Without a listener there is no activity to act on, so the broadcast is only
                    // logged.
                    if (listener == null) {
                        return;
                    }
                    // The listener is cast to the lock activity's handler type, so it must be of
                    // that type.
                    if (reason.equals("homekey")) {
                        ((LockActivate_Activity.HomeKeyHandler) HomeKeyWatcher.this.listener).activity.finish();
                    } else if (reason.equals("recentapps")) {
                        // The recent-apps key leaves the activity open.
                        Object obj = ((LockActivate_Activity.HomeKeyHandler) HomeKeyWatcher.this.listener).activity;
                    }
                }
            }
        }
    }

}
