/*
 * Runnable posted by the splash callback that opens Main_Activity without a transition animation
 * and then finishes the splash activity.
 */
package app.activity;

import android.content.Intent;

import com.branetec.pistolfirelivelocation.Activity_Class.SplashActivity;
import com.branetec.pistolfirelivelocation.Activity_Class.Main_Activity;

public class SplashToStartTask implements Runnable {
    public final SplashActivity activity;

    public SplashToStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, Main_Activity.class);
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition into the
        // start screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // Finishing right after startActivity keeps the splash off the back stack, so back does
        // not return to it.
        activity.finish();
    }
}
