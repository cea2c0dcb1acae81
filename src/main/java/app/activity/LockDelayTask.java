package app.activity;

import android.os.Handler;

import com.branetec.pistolfirelivelocation.Activity_Class.LockActivity;

public class LockDelayTask implements Runnable {
    public final LockActivity activity;

    public LockDelayTask(LockActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run posts a fresh task on a new Handler, until the activity is destroyed.
     */
    @Override
    public void run() {
        // Reschedules itself roughly every second while the activity lives.
        if (!activity.isDestroyed()) {
            new Handler().postDelayed(new LockDelayTask(activity), 999L);
        }
    }
}
