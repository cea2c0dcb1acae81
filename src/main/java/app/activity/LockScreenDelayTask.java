package app.activity;

import android.os.Handler;

import com.branetec.pistolfirelivelocation.Activity_Class.LockScreenActivity;

public class LockScreenDelayTask implements Runnable {
    public final LockScreenActivity activity;

    public LockScreenDelayTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The delay is 999 ms, and nothing here cancels the chain once it has started.
     */
    @Override
    public void run() {
        // Reschedules itself roughly every second.
        new Handler().postDelayed(new LockScreenDelayTask(activity), 999L);
    }
}
