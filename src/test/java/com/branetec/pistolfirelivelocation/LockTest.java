/*
 * Exercises the lock-screen feature under Robolectric. It covers the activation screen that writes
 * the "LockScreen" and "finishActivity" settings and starts or stops LockScreenService, and the
 * service that registers the screen-off receiver and disables the keyguard. It also covers the
 * receiver that schedules LockActivity through AlarmManager, and the two lock activities that
 * fire, vibrate and finish. Each test writes the named SharedPreferences values that the code
 * under test reads before building it. The two lock-activity tests end by checking that the main
 * looper has no task left.
 */
package com.branetec.pistolfirelivelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branetec.pistolfirelivelocation.Activity_Class.LockActivate_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.LockActivity;
import com.branetec.pistolfirelivelocation.Activity_Class.LockScreenActivity;
import com.branetec.pistolfirelivelocation.AdsClass.MyApplication;
import com.branetec.pistolfirelivelocation.Receiver_Class.ScreenStateReceiver;
import com.branetec.pistolfirelivelocation.Service_Class.LockScreenService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.clock.ClockReceiver;

public class LockTest extends AppCase {

    /**
     * The settings file whose "LockScreen", "finishActivity" and "index" entries the assertions
     * read.
     */
    static SharedPreferences settings() {
        return app().getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    }

    static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Gives a raw resource URI a known duration in ShadowMediaPlayer; e.g.
     * sound(R.raw.bullet_shot, 500) makes that clip last 500 ms of looper time.
     */
    static void sound(int id, int millis) {
        DataSource source = DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /**
     * With overlays allowed, setup requests READ_PHONE_STATE. The first tap sets LockScreen true
     * and finishActivity to 2, shows switchon and starts LockScreenService. The second tap sets
     * the flag false and stops the service.
     */
    @Test
    public void activationSwitchStoresStartsAndStops() {
        ShadowSettings.setCanDrawOverlays(true);
        LockActivate_Activity screen = Robolectric.buildActivity(LockActivate_Activity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.lockScreenButton.performClick();
        assertTrue(settings().getBoolean("LockScreen", false));
        assertEquals(2, settings().getInt("finishActivity", 1));
        assertEquals(R.drawable.switchon, shadowOf(screen.lockSwitch.getDrawable()).getCreatedFromResId());
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        screen.lockScreenButton.performClick();
        assertFalse(settings().getBoolean("LockScreen", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusedOverlayRollsTheSwitchBack() {
        // With the overlay permission refused, setup already sends the user to the overlay
        // settings screen. A tap then leaves LockScreen false, sets finishActivity to 1, restarts
        // the activation screen, finishes this one and shows a toast.
        ShadowSettings.setCanDrawOverlays(false);
        LockActivate_Activity screen = Robolectric.buildActivity(LockActivate_Activity.class).setup().get();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", nextStarted().getAction());
        screen.lockScreenButton.performClick();
        assertFalse(settings().getBoolean("LockScreen", true));
        assertEquals(1, settings().getInt("finishActivity", 2));
        assertEquals(LockActivate_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("Allow Permission to Enable Lock Screen", ShadowToast.getTextOfLatestToast());
        // Any start of the service is consumed here; only the stop is asserted.
        shadowOf(app()).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusedPhoneStateShowsTheDenialDialog() {
        LockActivate_Activity screen = Robolectric.buildActivity(LockActivate_Activity.class).setup().get();
        // Request code 100 with a granted result (0) shows no dialog; a denied result (-1) shows
        // an AlertDialog with the permissions_denial text.
        screen.onRequestPermissionsResult(100, LockActivate_Activity.PERMISSIONS, new int[]{0});
        assertNull(ShadowDialog.getLatestDialog());
        screen.onRequestPermissionsResult(100, LockActivate_Activity.PERMISSIONS, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.permissions_denial), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void homeKeyClosesTheActivationScreenButRecentAppsDoesNot() {
        LockActivate_Activity screen = Robolectric.buildActivity(LockActivate_Activity.class).setup().get();
        // Only the "homekey" reason of ACTION_CLOSE_SYSTEM_DIALOGS finishes the screen; the short
        // idle before each check lets the broadcast be delivered.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(10);
        assertFalse(screen.isFinishing());
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(10);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceRegistersTheReceiverInTheForegroundUntilStopped() {
        // create() alone must set isRunning, go to the foreground with notification id 127,
        // register for screen-off and disable the keyguard lock; destroy() must undo each of
        // these.
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class).create();
        assertTrue(LockScreenService.isRunning);
        assertEquals(127, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        controller.destroy();
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        assertFalse(LockScreenService.isRunning);
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void receiverSchedulesTheLockScreenBehindItsGate() {
        // ACTION_SCREEN_OFF schedules nothing while LockScreen is unset or MyApplication.skipLock
        // is true. With LockScreen on and skipLock off, it sets an alarm whose PendingIntent opens
        // LockActivity. After BOOT_COMPLETED an alarm is pending and LockScreenService has been
        // started.
        ScreenStateReceiver receiver = new ScreenStateReceiver();
        receiver.onReceive(app(), new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        settings().edit().putBoolean("LockScreen", true).commit();
        MyApplication.skipLock = true;
        receiver.onReceive(app(), new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        MyApplication.skipLock = false;
        receiver.onReceive(app(), new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LockActivity.class.getName(), shadowOf(shadowOf(alarms()).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        receiver.onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void lockScreenFiresAndUnlocksWhenTheShotEnds() {
        // This static outlives a single test and AppCase does not reset it, so it is cleared here
        // by hand.
        LockScreenActivity.lockWindowManager = null;
        // With theme 3 stored the gun image is expected to be t1, and sound and vibration set to 1
        // turn both on for the shot; these values must be written before the activity is built.
        app().getSharedPreferences("setapi_key", 0).edit().putInt("color", 3).commit();
        app().getSharedPreferences("setsound", 0).edit().putInt("color", 1).commit();
        app().getSharedPreferences("setvibration", 0).edit().putInt("color", 1).commit();
        // The shot lasts 500 ms, less than the 600 ms idle after which the activity must be
        // finishing; the 2000 ms music is the source expected on the player.
        sound(R.raw.bullet_shot, 500);
        sound(R.raw.gun_music, 2000);
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        LockActivity lock = controller.get();
        // A window token on the static lockView shows that the view was attached to a window.
        assertNotNull(LockActivity.lockView.getWindowToken());
        assertEquals(R.drawable.t1, shadowOf(lock.fireGunImage.getDrawable()).getCreatedFromResId());
        assertTrue(lock.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        // Clearing the clock first proves that ACTION_TIME_TICK rewrites it as two digits, a colon
        // and two digits, rather than leaving the text from setup.
        lock.timeView.setText("");
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(10);
        assertTrue(lock.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        // The tap must switch to fire_t1, play gun_music, start vibrating and disable the click
        // layout.
        lock.clickLayout.performClick();
        assertEquals(R.drawable.fire_t1, shadowOf(lock.fireGunImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.gun_music, shadowOf(lock.player).getSourceResId());
        assertTrue(lock.player.isPlaying());
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertFalse(lock.clickLayout.isEnabled());
        idle(600);
        assertTrue(lock.isFinishing());
        assertEquals(1, LockActivity.exitState);
        // After destroy and 2000 ms more, a next task time of zero means the main looper has
        // nothing queued, so no reposting task outlives the activity.
        controller.destroy();
        idle(2000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void lockScreenActivityShowsTheThemeInTheStoredColourAndUnlocks() {
        // Colour 0xFF00FF00 (opaque green) must reach the date text, theme 5 with "position" 5
        // must show gun_5, and the stored index 4 must read 0 after destroy.
        app().getSharedPreferences("color", 0).edit().putInt("color", 0xFF00FF00).commit();
        app().getSharedPreferences("setapi_key", 0).edit().putInt("color", 5).commit();
        settings().edit().putInt("index", 4).commit();
        // isVisible is true while the lock is built and false before the tap; after destroy the
        // activation screen is the next activity started.
        LockActivate_Activity.isVisible = true;
        Intent intent = new Intent(app(), LockScreenActivity.class).putExtra("position", 5);
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, intent).setup();
        LockScreenActivity lock = controller.get();
        assertNotNull(LockScreenActivity.lockView.getWindowToken());
        assertEquals(R.drawable.gun_5, shadowOf(lock.fireGunImage.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF00FF00, lock.dateView.getCurrentTextColor());
        assertTrue(lock.dateView.getText().toString().contains(", "));
        LockActivate_Activity.isVisible = false;
        lock.clickLayout.performClick();
        // The tap finishes the activity only once looper time has passed; 1100 ms is enough here.
        idle(1100);
        assertTrue(lock.isFinishing());
        controller.destroy();
        assertFalse(MyApplication.lockScreenActive);
        assertEquals(0, settings().getInt("index", 4));
        assertEquals(LockActivate_Activity.class.getName(), nextStarted().getComponent().getClassName());
        idle(2000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void clockReceiverIgnoresOtherActions() {
        // ClockReceiver writes into the two views it is given: SCREEN_ON leaves the time empty,
        // while TIME_TICK writes a date containing ", ".
        TextView time = new TextView(app());
        TextView date = new TextView(app());
        ClockReceiver clock = new ClockReceiver(time, date);
        clock.onReceive(app(), new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals("", time.getText().toString());
        clock.onReceive(app(), new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(date.getText().toString().contains(", "));
    }
}
