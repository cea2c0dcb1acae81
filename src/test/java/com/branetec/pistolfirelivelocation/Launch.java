/*
 * Opens the app from its launcher intent as a cold start would: the package manager resolves the
 * launch activity, and Robolectric builds it and runs it through setup. The main looper is then
 * advanced four seconds so the splash can start its next activity, which is built the same way.
 * For each activity built, the visible non-empty TextView texts are printed depth-first from the
 * decor view, so the output lists the screens in order with their words.
 */
package com.branetec.pistolfirelivelocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README: opens the launcher activity as Android would, runs the main
 * looper past the splash and prints each screen shown with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = show(intent);
        // Four seconds of looper time lets the delayed tasks posted during the splash's setup run;
        // the next activity is taken from the splash's own shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        show(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so only an intent with an
        // explicit component can be shown.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen shown: " + screen.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
