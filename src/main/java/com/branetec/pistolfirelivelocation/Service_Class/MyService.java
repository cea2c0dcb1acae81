/*
 * Keeps a main-thread handler loop alive while the service exists: a runnable reposts itself every
 * 2000 ms without doing other work, and onDestroy removes the pending post so the loop stops.
 * START_STICKY asks the system to restart the service if it is killed.
 */
package com.branetec.pistolfirelivelocation.Service_Class;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class MyService extends Service {
    public Handler handler;
    public Runnable pollRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 2000); // Polling interval (2 seconds)
            }
        };
        handler.postDelayed(pollRunnable, 2000); // Start polling
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollRunnable);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
