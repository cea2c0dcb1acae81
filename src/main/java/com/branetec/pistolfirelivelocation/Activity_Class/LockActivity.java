/*
 * Shows a themed lock screen as a full-screen overlay window and closes it after a tap that plays
 * a gun-firing effect. onCreate picks one of eight layouts from a stored theme index, adds it
 * through the window manager, starts a clock on it and wires the tap handler. The tap swaps in the
 * firing image and runs the bullet, shake, sound and vibration effects. It then disables itself
 * and posts ExitTask one second later; ExitTask and the shot player's completion callback both
 * finish the activity. onDestroy reads the static exitState to tell an unlock (1) from any other
 * teardown (0), updates MyApplication.lockScreenActive and the stored settings, and removes the
 * overlay.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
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

import app.activity.LockDelayTask;
import app.clock.ClockReceiver;
import app.statusbar.ScreenScaler;
import app.statusbar.SettingsPrefs;
import app.statusbar.StatusBarCollapser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockActivity extends AppCompatActivity
{
    /**
     * Static, so every instance shares it. It is reset to 0 in onCreate and set to 1 by the shot
     * player's completion callback, and onDestroy uses it to decide whether the lock screen counts
     * as unlocked.
     */
    public static int exitState;
    public ImageView fireGunImage;
    public RelativeLayout clickLayout;
    /**
     * Set when a visible LockActivate_Activity was finished during onCreate, so that onDestroy can
     * start it again after an unlock.
     */
    public boolean restartLockActivate = false;
    public MediaPlayer player;
    public ScreenScaler screenScaler;
    /**
     * Drawable ids chosen by the theme switch: fireRes is shown while firing, and backgroundRes
     * restores the resting image in ExitTask.
     */
    public int fireRes;
    public int backgroundRes;
    public Handler handler = new Handler();

    public IntentFilter timeFilter;
    public ClockReceiver timeReceiver;
    /**
     * Static editor on the "SettingPreference" file; each new instance replaces it, and it is
     * committed in onDestroy.
     */
    public static SharedPreferences.Editor settingsEditor;


    /**
     * Static reference to the most recently created instance; it is set in onCreate and never
     * cleared here.
     */
    public static Activity lockInstance;

    public WindowManager windowManager;

    public ImageView shallImage;
    public ImageView secondBulletImage;

    public LayoutInflater inflater;


    public TextView timeView,dateView;


    /**
     * A single runnable instance, so ExitTask can cancel exactly the callback that was posted for
     * it.
     */
    public final Runnable exitRunnable = new ExitTask();
    /**
     * Static root of the inflated theme layout; it is added as its own window and removed in
     * onDestroy.
     */
    public static View lockView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Overlay window type and flags depend on the API level
        WindowManager.LayoutParams layoutParams;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The three-argument constructor leaves width and height at MATCH_PARENT. Only this
            // branch, for API 23 to 25, uses the toast window type and adds FLAG_FULLSCREEN.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        }
        else
        {
            // Below API 23 the system error window type is used.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        }
        screenScaler = new ScreenScaler(getBaseContext(), this);

        new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        new RelativeLayout(getBaseContext());

        inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The same parameters are applied to the activity's own window and, further down, used to
        // add lockView as a separate window.
        getWindow().setAttributes(layoutParams);

        // Stored theme index from "setapi_key"; any read failure falls back to theme 0.
        int getSelectedTheme = 0;
        try
        {
            SharedPreferences sharedPreferenceSettings=getSharedPreferences("setapi_key", 0);
            getSelectedTheme = sharedPreferenceSettings.getInt("color", 0);
        } catch (Exception e)
        {
            getSelectedTheme=0;
        }
        // Case numbers do not follow the layout names. For example, 0 loads theme_three_lock with
        // fire_t2 and t2, while 3 loads theme_two_lock with fire_t1 and t1. A value outside 0 to 7
        // matches no case, so lockView keeps whatever the static held before.
        switch (getSelectedTheme)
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
        // This activity never sets a content view, so every findViewById below searches lockView
        // inside the overlay window.
        windowManager.addView(lockView, layoutParams);

        lockInstance = this;

        // Each new lock screen starts as not unlocked until the shot sound completes.
        exitState=0;

        fireGunImage=(ImageView)lockView.findViewById(R.id.fireguns);
        secondBulletImage=(ImageView)lockView.findViewById(R.id.secondbullet);
        shallImage=(ImageView)lockView.findViewById(R.id.shall);

        SharedPreferences settings = getSharedPreferences("SettingPreference", 0);
        settingsEditor = settings.edit();

        timeView= (TextView) lockView.findViewById(R.id.tvTime);
        dateView= (TextView) lockView.findViewById(R.id.tvDate);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        timeView.setTypeface(typeface);

        // ACTION_TIME_TICK reaches only receivers registered at runtime, once a minute; this
        // receiver is unregistered in onDestroy.
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver =new ClockReceiver(timeView,dateView);
        registerReceiver(timeReceiver, timeFilter);

        TextView timeTextView = timeView;
        TextView dateTextView = dateView;
        if (timeTextView != null && dateTextView != null) {

            // Fills the clock right away, since the first tick can be up to a minute away. The
            // time reads like 14:05, and the date is the weekday abbreviation, a comma, then the
            // day and month abbreviation.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String timeTexts = df.format(Calendar.getInstance().getTime());
            SimpleDateFormat df2 = new SimpleDateFormat("dd MMM");
            String dateTexts = df2.format(new Date());
            String dates = new SimpleDateFormat("EEE").format(Calendar.getInstance().getTime()) + ", " + dateTexts;
            timeTextView.setText(timeTexts);
            dateTextView.setText(dates);
        }

        // Posts LockDelayTask once, about one second after creation, with this activity.
        new Handler().postDelayed(new LockDelayTask(this),999);
        // Preloaded shot sound, started on tap and released in its completion callback.
        player= MediaPlayer.create(this,R.raw.bullet_shot);

        clickLayout= lockView.findViewById(R.id.zipImageView);

        final AnimationDrawable anim = (AnimationDrawable) clickLayout.getBackground();

        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Each bullet view is shown, animated, then hidden at once. A parent still draws a
                // child while its animation runs, so the bullet moves across once and then stays
                // out of sight.
                fireGunImage.setImageResource(fireRes);
                shallImage.setVisibility(View.VISIBLE);
                Animation bulletAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bullets_animation);
                shallImage.startAnimation(bulletAnimation);
                shallImage.setVisibility(View.INVISIBLE);

                secondBulletImage.setVisibility(View.VISIBLE);
                Animation secondBulletAnimationAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.second_bullets_animation);
                secondBulletImage.startAnimation(secondBulletAnimationAnimation);
                secondBulletImage.setVisibility(View.INVISIBLE);

                // Playback starts before the sound setting is checked, so the shot sound plays on
                // every tap whatever that setting is.
                player.start();
                // The shot sound's completion is where exitState becomes 1 in this class, set
                // after finish(). onDestroy runs later on the main thread, so it sees the new
                // value.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                        finish();
                        exitState=1;
                    }
                });
                // SettingsPrefs returns an int flag, and only 1 counts as on.
                int a= SettingsPrefs.isSoundOn(LockActivity.this);
                if (a == 1)
                {
                    try
                    {
                        // When sound is on, the field is replaced by a second player. The shot
                        // player releases itself when it completes, and onDestroy releases this one.
                        player = MediaPlayer.create(LockActivity.this, R.raw.gun_music);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.start();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                int b= SettingsPrefs.isVibrationOn(LockActivity.this);
                if (b == 1)
                {
                    try {
                        Log.d("heloo","vibrate");
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // The pattern alternates off and on times in milliseconds: wait 200,
                        // vibrate 200, wait 200, vibrate 200, about 0.8 s in all. The -1 means it
                        // does not repeat.
                        long[] pattern = {200, 200, 200, 200};
                        v.vibrate(pattern, -1);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                fireGunImage.startAnimation(AnimationUtils.loadAnimation(LockActivity.this, R.anim.shake));
                // ExitTask fires one second after the tap. Disabling the tap area stops a second
                // tap from posting it again or restarting the effects.
                handler.postDelayed(exitRunnable, 1000);
                clickLayout.setEnabled(false);
            }
        });

        try
        {
            // The catch covers a null LockActivate_Activity.instance.
            if (LockActivate_Activity.isVisible)
            {
                LockActivate_Activity.instance.finish();
                restartLockActivate = true;
            }
        } catch (NullPointerException e){}

        // On API 26 and up, this closes open system dialogs such as the notification shade and
        // sets up StatusBarCollapser.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            new StatusBarCollapser(this, false);
        }

        // Positions both bullet views through ScreenScaler from fixed base numbers;
        // LockScreenActivity uses the same values.
        screenScaler.applyLayout(shallImage,screenScaler.scaleWidthByBase(550),screenScaler.scaleHeightBelowStatusBar(950),0,0,screenScaler.scaleWidth(54),screenScaler.scaleHeight(139));
        screenScaler.applyLayout(secondBulletImage,screenScaler.scaleWidthByBase(580),screenScaler.scaleHeightBelowStatusBar(100),0,0,screenScaler.scaleWidth(54),screenScaler.scaleHeight(139));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitState 0 means the activity went away without an unlock, so the lock screen stays
        // marked active. Otherwise it is marked inactive, LockActivate_Activity is reopened if it
        // was closed in onCreate, and "index" is reset to 0.
        if (exitState==0) {
            MyApplication.lockScreenActive = true;
            settingsEditor.commit();
        }
        else
        {

            MyApplication.lockScreenActive = false;
            if (restartLockActivate) {
                startActivity(new Intent(this, LockActivate_Activity.class));
            }
            settingsEditor.putInt("index",0);
            settingsEditor.commit();

        }

        // Releases whichever player the field holds at this point, then unregisters the clock
        // receiver that was registered in onCreate.
        player.release();
        unregisterReceiver(timeReceiver);
        // The overlay window is not tied to the activity's window, so it has to be removed
        // explicitly or it would stay on screen.
        windowManager.removeView(lockView);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            new StatusBarCollapser(this, false);
            // Clears every pending message on the collapser's static handler, so none of them runs
            // after the activity is gone.
            StatusBarCollapser.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning false without calling super skips the default back handling, so the back key
        // does not close the lock screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        // Both pause and resume keep the lock screen marked active; only onDestroy after an unlock
        // clears the flag.
        MyApplication.lockScreenActive = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        MyApplication.lockScreenActive = true;
        super.onResume();
    }

    // Runs after the shot animation and closes the lock screen
    public class ExitTask implements Runnable
    {
        /**
         * Restores the resting image, then removes LockScreenActivity's static lockView through
         * LockScreenActivity's window manager and drops any other pending run of itself. Any
         * exception, such as one from removeView, skips every later step and is only printed.
         */
        public void run()
        {
            try
            {
                fireGunImage.setImageResource(backgroundRes);

                Log.d("check","hahaha");
                LockScreenActivity.lockWindowManager.removeView(LockScreenActivity.lockView);
                handler.removeCallbacks(exitRunnable);
                // From API 21, finishAndRemoveTask also clears the task from recents, and the flag
                // set here is LockScreenActivity.exitState. Below 21, the activity finishes and
                // starts LockScreenService, retrying if the first start throws.
                if (Build.VERSION.SDK_INT >= 21)
                {
                    finishAndRemoveTask();
                    finish();
                    LockScreenActivity.exitState=1;
                }
                else {
                    finish();
                    finish();
                    Intent intent = new Intent(LockActivity.this, LockScreenService.class);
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
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }


}
