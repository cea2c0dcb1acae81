/*
 * Reacts to boot and screen-off broadcasts by scheduling an immediate exact wake-up alarm that
 * opens LockActivity. On boot it also starts LockScreenService so that screen events keep
 * arriving. Both paths are gated on a_2.l(context) or the service's static running flag.
 */
package com.branetec.pistolfirelivelocation.Receiver_Class;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.branetec.pistolfirelivelocation.Activity_Class.LockActivity;
import com.branetec.pistolfirelivelocation.AdsClass.MyApplication;
import com.branetec.pistolfirelivelocation.Service_Class.LockScreenService;

import d.f.b.c.a_2;

import java.util.Calendar;

public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Holds the last LockActivity intent built by either branch.
     */
    public static Intent alarmIntent;


    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onReceive(Context context, Intent intent) {

        context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // Proceeds only when a_2.l(context) is true or LockScreenService.isRunning is set;
        // otherwise every broadcast is ignored.
        if (!a_2.l(context) && !LockScreenService.isRunning) {

            return;
        }

        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            try {
                alarmIntent = new Intent(context, LockActivity.class);
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Request code 0 and the same target make each call yield a matching
                // PendingIntent, so a new alarm replaces any pending one rather than adding a
                // second.
                PendingIntent alarmSender = PendingIntent.getActivity(context, 0, alarmIntent, 0);

                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();

                    // RTC_WAKEUP at the current time fires at once and can wake the device.
                    am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmSender);
                    // Android O and later need startForegroundService for a background start; the
                    // service then calls startForeground itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, LockScreenService.class));

            } else {
                context.startService(new Intent(context, LockScreenService.class));
            }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {



                // When MyApplication.skipLock is set, screen-off schedules nothing.
                // ACTION_SCREEN_ON, which the service also registers for, matches neither branch
                // and is ignored.
                if(!MyApplication.skipLock){
                    alarmIntent = new Intent(context, LockActivity.class);
                    alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    PendingIntent alarmSender = PendingIntent.getActivity(context, 0, alarmIntent, 0);

                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Calendar calendar = Calendar.getInstance();

                        am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmSender);


                }



        }
    }
}
