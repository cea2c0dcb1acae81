/*
 * Runs in the background to stand in for the system lock screen. It turns off the built-in
 * keyguard, listens for screen on and off, and hands those broadcasts to ScreenStateReceiver,
 * which schedules LockActivity. That receiver reads the static isRunning flag set here to decide
 * whether to act. onDestroy undoes the keyguard change and the receiver registration. On Android O
 * and later the service posts a foreground notification so it can keep running.
 */
package com.branetec.pistolfirelivelocation.Service_Class;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.branetec.pistolfirelivelocation.R;
import com.branetec.pistolfirelivelocation.Receiver_Class.ScreenStateReceiver;

public class LockScreenService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; it also guards the unregister so that it happens
     * at most once.
     */
    public static boolean isRunning = false;


    public BroadcastReceiver screenStateReceiver;
    public KeyguardManager.KeyguardLock keyguardLock;

    public LockScreenService() {

    }


    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate() {
        super.onCreate();

        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The built-in keyguard is disabled while this service exists, so the app's own lock
        // activity takes its place. onDestroy enables it again.
        keyguardLock = myKM.newKeyguardLock("IN");
        keyguardLock.disableKeyguard();
        getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on and off broadcasts are delivered only to receivers registered at runtime,
        // which is why the receiver is created here.
        filter.setPriority(999);
        screenStateReceiver = new ScreenStateReceiver();
        registerReceiver(screenStateReceiver, filter);

        isRunning = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_service_channelid";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


                NotificationChannel channel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        "Lock Screen Running",
                        NotificationManager.IMPORTANCE_HIGH
                );

                // Importance is lowered to none before the channel is created, so the channel is
                // registered at that level.
                channel.setImportance(NotificationManager.IMPORTANCE_NONE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                notificationManager.createNotificationChannel(channel);

            } else {
                NOTIFICATION_CHANNEL_ID = "";
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setPriority(Notification.PRIORITY_MIN);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);

            Notification notification = notificationBuilder.build();

            // A service started with startForegroundService must call startForeground soon after,
            // or the system treats it as an error; 127 is the notification id.
            startForeground(127, notification);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the system keyguard turned off in onCreate.
        keyguardLock.reenableKeyguard();
        if (isRunning) {
            isRunning = false;
            unregisterReceiver(screenStateReceiver);

        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {


        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setView(toast.getView());
        toast.show();
    }
}
