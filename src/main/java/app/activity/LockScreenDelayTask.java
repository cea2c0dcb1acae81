package app.activity;

import android.os.Handler;

import com.branetec.pistolfirelivelocation.Activity_Class.LockScreenActivity;

public class LockScreenDelayTask implements Runnable {
    public final LockScreenActivity activity;

    public LockScreenDelayTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The delay is 999 ms, and the chain ends once the activity is destroyed.
     */
    @Override
    public void run() {
        // Reschedules itself roughly every second while the activity lives.
        if (!activity.isDestroyed()) {
            new Handler().postDelayed(new LockScreenDelayTask(activity), 999L);
        }
    }
}
