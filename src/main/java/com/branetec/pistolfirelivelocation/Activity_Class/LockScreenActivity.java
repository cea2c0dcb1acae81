/*
 * Shows the themed lock screen as a non-focusable overlay window above a plain activity, and
 * removes it after a tap that plays a gun-firing effect. onCreate reads a theme index, inflates
 * one of eight layouts into the static lockView, colors and starts the clock, and wires the tap
 * handler. The tap runs the animations and the optional sound and vibration, then posts ExitTask
 * one second later. ExitTask removes the overlay, finishes the activity and sets the static
 * exitState to 1. onDestroy uses that value to decide whether the lock screen stays marked active
 * and whether settings are reset.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branetec.pistolfirelivelocation.AdsClass.MyApplication;
import com.branetec.pistolfirelivelocation.R;
import com.branetec.pistolfirelivelocation.Service_Class.LockScreenService;

import app.activity.LockScreenDelayTask;
import app.clock.ClockReceiver;
import app.statusbar.ScreenScaler;
import app.statusbar.SettingsPrefs;
import app.statusbar.StatusBarCollapser;
import app.statusbar.ColorPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockScreenActivity extends AppCompatActivity {

    /**
     * Static, so the ExitTask here and the one in LockActivity can reach this manager and lockView
     * without an instance.
     */
    public static WindowManager lockWindowManager;
    public int fireRes;
    public int backgroundRes;

    public ImageView fireGunImage;
    public TextView timeView, dateView;

    public boolean restartLockActivate = false;


    public RelativeLayout clickLayout;

    public MediaPlayer player;
    public Handler handler = new Handler();

    public IntentFilter timeFilter;
    public ClockReceiver timeReceiver;
    public static SharedPreferences.Editor settingsEditor;

    /**
     * Kept on the instance; the same object is passed to addView in onCreate.
     */
    public WindowManager.LayoutParams layoutParams;

    public ImageView shallImage;
    public ImageView secondBulletImage;

    public LayoutInflater inflater;
    public ScreenScaler screenScaler;


    /**
     * Static root of the inflated layout; each new instance replaces it.
     */
    public static View lockView;
    /**
     * Holds 0 from onCreate until ExitTask sets it to 1, and onDestroy branches on it.
     */
    public static int exitState;
    public final Runnable exitRunnable = new ExitTask();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        WindowManager.LayoutParams layoutParams;
        super.onCreate(savedInstanceState);

        screenScaler = new ScreenScaler(getBaseContext(), this);

        // Uses TYPE_PHONE below API 26 and the application overlay type from 26 on.
        // FLAG_NOT_FOCUSABLE keeps key input away from the overlay, so keys reach this activity's
        // window, where onKeyDown handles back.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        this.layoutParams = layoutParams;

        lockWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getExtras() must not be null: the launching intent has to carry extras, or this line
        // throws. The position value is only logged.
        int getPos=getIntent().getExtras().getInt("position");
        Log.d("ORANGEE11","onCreate: "+getPos);

        // Falls back to theme 0 if the preferences read throws.
        int getPositionFromTheme = 0;
        try
        {
            SharedPreferences sharedPreferenceSettings=getSharedPreferences("setapi_key", 0);
            getPositionFromTheme = sharedPreferenceSettings.getInt("color", 0);
        } catch (Exception e)
        {
            getPositionFromTheme = 0;
        }
        // Uses the same index-to-layout table as LockActivity; for example, 5 loads theme_six_lock
        // with fire_gune_5 and gun_5. Values outside 0 to 7 leave lockView as it was.
        switch (getPositionFromTheme)
        {
            case 0:lockView = inflater.inflate(R.layout.theme_three_lock, null);
                fireRes=R.drawable.fire_t2;
                backgroundRes=R.drawable.t2;

                break;
            case 1:
                lockView = inflater.inflate(R.layout.theme_four_lock, null);
                fireRes=R.drawable.fire_t3;
                backgroundRes=R.drawable.t3;

                break;
            case 2:
                lockView = inflater.inflate(R.layout.theme_five_lock, null);
                fireRes=R.drawable.fire_t4;
                backgroundRes=R.drawable.t4;

                break;
            case 3:
                lockView = inflater.inflate(R.layout.theme_two_lock, null);
                fireRes=R.drawable.fire_t1;
                backgroundRes=R.drawable.t1;

                break;
            case 4:
                lockView = inflater.inflate(R.layout.theme_seven_lock, null);
                fireRes=R.drawable.fire_t5;
                backgroundRes=R.drawable.t5;
                break;
            case 5:
                lockView = inflater.inflate(R.layout.theme_six_lock, null);
                fireRes=R.drawable.fire_gune_5;
                backgroundRes=R.drawable.gun_5;
                break;
            case 6:
                lockView = inflater.inflate(R.layout.theme_eight_lock, null);
                fireRes=R.drawable.fire_t7;
                backgroundRes=R.drawable.t7;

                break;
            case 7:
                lockView = inflater.inflate(R.layout.theme_nine_lock, null);
                fireRes=R.drawable.fire_t8;
                backgroundRes=R.drawable.t8;
                break;

        }
        // No content view is set, so lockView in its own window is all that is shown, and every
        // later lookup searches it.
        lockWindowManager.addView(lockView, layoutParams);


        exitState = 0;

        fireGunImage = (ImageView) lockView.findViewById(R.id.fireguns);
        secondBulletImage = (ImageView) lockView.findViewById(R.id.secondbullet);
        shallImage = (ImageView) lockView.findViewById(R.id.shall);

        SharedPreferences settings = getSharedPreferences("SettingPreference", 0);
        settingsEditor = settings.edit();

        timeView = (TextView) lockView.findViewById(R.id.tvTime);
        dateView = (TextView) lockView.findViewById(R.id.tvDate);

        // A stored color of 0 means no custom color was chosen
        if (ColorPrefs.getColor(this) == 0) {
            timeView.setTextColor(getResources().getColor(R.color.colorAccent));
            dateView.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        else
        {
            // A nonzero stored value is used directly as the text color int.
            timeView.setTextColor(ColorPrefs.getColor(this));
            dateView.setTextColor(ColorPrefs.getColor(this));
        }
        // Registered for the once-a-minute time tick and unregistered in onDestroy.
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver =new ClockReceiver(timeView,dateView);
        registerReceiver(timeReceiver, timeFilter);

        TextView timeTextView = timeView;
        TextView dateTextView = dateView;
        if (timeTextView != null && dateTextView != null) {

            // The first tick can be up to a minute away, so the clock is filled right now.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String timeTexts = df.format(Calendar.getInstance().getTime());
            SimpleDateFormat df2 = new SimpleDateFormat("dd MMM");
            String dateTexts = df2.format(new Date());
            String dates = new SimpleDateFormat("EEE").format(Calendar.getInstance().getTime()) + ", " + dateTexts;
            timeTextView.setText(timeTexts);
            dateTextView.setText(dates);
        }


        // Posts LockScreenDelayTask once, about a second after creation.
        new Handler().postDelayed(new LockScreenDelayTask(this), 999);
        MediaPlayer.create(this, R.raw.bullet_shot);

        clickLayout = lockView.findViewById(R.id.zipImageView);

        final AnimationDrawable anim = (AnimationDrawable) clickLayout.getBackground();

        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bullet view is made visible, animated and hidden straight away; its parent
                // keeps drawing it while the animation runs.
                fireGunImage.setImageResource(fireRes);
                shallImage.setVisibility(View.VISIBLE);
                Animation bulletAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bullets_animation);
                shallImage.startAnimation(bulletAnimation);
                shallImage.setVisibility(View.INVISIBLE);

                secondBulletImage.setVisibility(View.VISIBLE);
                Animation secondBulletAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.second_bullets_animation);
                secondBulletImage.startAnimation(secondBulletAnimation);
                secondBulletImage.setVisibility(View.INVISIBLE);


                // Unlike LockActivity, no sound plays unless this setting is 1, and player stays
                // null otherwise.
                int setting = SettingsPrefs.isSoundOn(LockScreenActivity.this);
                if (setting == 1) {
                    try {
                        player = MediaPlayer.create(LockScreenActivity.this, R.raw.gun_music);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int a = SettingsPrefs.isVibrationOn(LockScreenActivity.this);
                if (a == 1) {
                    try {

                        Log.d("heloo", "vibrate");
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // A 200 ms pause and a 200 ms buzz, twice; -1 plays the pattern once.
                        long pattern[] = {200, 200, 200, 200};
                        v.vibrate(pattern, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                fireGunImage.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.this, R.anim.shake));
                // Disabling the tap area stops a second tap from posting ExitTask again.
                handler.postDelayed(exitRunnable, 1000);
                clickLayout.setEnabled(false);
            }
        });

        try {
            // Only marks a visible LockActivate_Activity for restart after an unlock; unlike
            // LockActivity, it is not finished here.
            if (LockActivate_Activity.isVisible) {
                restartLockActivate = true;
            }
        } catch (NullPointerException e) {
        }

        // On API 26 and up, this closes system dialogs and sets up StatusBarCollapser.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            new StatusBarCollapser(this, false);
        }

        // Same ScreenScaler placement numbers as LockActivity.
        screenScaler.applyLayout(shallImage, screenScaler.scaleWidthByBase(550), screenScaler.scaleHeightBelowStatusBar(950), 0, 0, screenScaler.scaleWidth(54), screenScaler.scaleHeight(139));
        screenScaler.applyLayout(secondBulletImage, screenScaler.scaleWidthByBase(580), screenScaler.scaleHeightBelowStatusBar(100), 0, 0, screenScaler.scaleWidth(54), screenScaler.scaleHeight(139));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On an unlock (1), the lock screen is marked inactive, LockActivate_Activity is reopened
        // if flagged, and "index" is set to 0 and committed. Otherwise the state stays active and
        // only the editor is committed.
        if (exitState == 0) {
            MyApplication.lockScreenActive = true;
            settingsEditor.commit();
        } else {

            MyApplication.lockScreenActive = false;
            if (restartLockActivate) {
                startActivity(new Intent(this, LockActivate_Activity.class));
            }
            settingsEditor.putInt("index", 0);
            settingsEditor.commit();

        }

        // This has no player.release(), since the player may never have been created. The view
        // is removed only while attached, since ExitTask may have removed it already.
        unregisterReceiver(timeReceiver);
        if (lockView.getParent() != null) {
            lockWindowManager.removeView(lockView);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            new StatusBarCollapser(this, false);
            // Clears pending work on the collapser's static handler.
            StatusBarCollapser.handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed: returning false without calling super skips the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pausing or resuming never clears the active flag.
        MyApplication.lockScreenActive = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        MyApplication.lockScreenActive = true;
        super.onResume();
    }

    // Runs after the shot animation and closes the lock screen
    public class ExitTask implements Runnable {
        /**
         * Restores the resting image, removes the overlay and cancels other pending runs before
         * finishing. Any exception skips the remaining steps and is only printed.
         */
        public void run() {
            try {
                fireGunImage.setImageResource(backgroundRes);
                Log.d("check", "hahaha");
                LockScreenActivity.lockWindowManager.removeView(LockScreenActivity.lockView);
                handler.removeCallbacks(exitRunnable);
                // From API 21, finishAndRemoveTask also drops the task from recents. Below 21, the
                // activity finishes and LockScreenService is started, retrying if the first start
                // throws.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAndRemoveTask();
                    finish();
                    // onDestroy runs after this task and reads the unlock from exitState.
                    LockScreenActivity.exitState = 1;
                } else {
                    finish();
                    finish();
                    Intent intent = new Intent(LockScreenActivity.this, LockScreenService.class);
                    try {
                        startService(intent);
                    } catch (Exception e) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
