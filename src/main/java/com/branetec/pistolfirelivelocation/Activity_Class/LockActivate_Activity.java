/*
 * A settings screen that switches a lock-screen service on or off and keeps the switch image in
 * step with stored preferences. The choice is stored in the SettingPreference file under two keys:
 * LockScreen, a boolean the click handler toggles, and finishActivity, which is 1 for off and 2
 * for on. onCreate reads finishActivity to restart LockScreenService and to draw the switch. On
 * creation the screen asks for the phone-state permission and, on API 25 and above, for overlay
 * access. It also loads a native ad and wires the same side drawer as the other screens. A
 * home-key receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.branetec.pistolfirelivelocation.R;
import com.branetec.pistolfirelivelocation.Service_Class.LockScreenService;

import app.ads.AdConfig;
import app.ads.AdManager;

import app.statusbar.DismissClickListener;
import app.statusbar.HomeKeyWatcher;

import lib.common.prefs.store.FlagStore;

public class LockActivate_Activity extends AppCompatActivity {
    /**
     * Passed to requestPermissions with request code 100, which is the code
     * onRequestPermissionsResult checks.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static Activity instance = null;
    /**
     * Set true in onStart and false only in onDestroy within this class.
     */
    public static boolean isVisible = false;
    public LinearLayout lockScreenButton;
    public ImageView lockSwitch;
    /**
     * Holds the watcher so that onDestroy unregisters the same receiver object that onCreate
     * registered.
     */
    public HomeKeyWatcher lockReceiver;
    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    /**
     * SettingPreference file opened in private mode (0). The click handler writes both keys
     * through it.
     */
    public SharedPreferences prefs;
    /**
     * The finishActivity value read once in onCreate, defaulting to 1. Only the value 2 makes
     * onCreate restart the service.
     */
    public int finishAction;

    /**
     * On API 23 and above, asks for READ_PHONE_STATE with request code 100 unless it is already
     * granted. Below API 23 it does nothing.
     */
    public final void requestPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= 23 && !(Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(PERMISSIONS, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with request code 12 asks for the phone-state permission again. Every other
        // code only reaches super.
        if (requestCode == 12) {
            requestPhoneStatePermission();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back finishes this activity directly instead of running the default handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        setContentView(R.layout.activity_setting);
        checkPermissions();
        // When overlay access is not granted, the system settings page for this package opens with
        // request code 1234.
        if (Build.VERSION.SDK_INT >= 25 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 1234);
        }
        AdConfig.setup(0, this);
        // Screen height in pixels is measured from the default display and passed, together with
        // the container, to the native ad loader.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        AdManager.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), i);
        SharedPreferences sharedPreferences = getSharedPreferences("SettingPreference", 0);
        this.prefs = sharedPreferences;
        // A missing key gives 1, so the first launch shows the switch as off.
        this.finishAction = sharedPreferences.getInt("finishActivity", 1);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.menuButton = (ImageView) findViewById(R.id.menu);
        // Toggles the drawer: a click closes it when it is open and opens it otherwise.
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LockActivate_Activity.this.drawerLayout.isDrawerOpen(3)) {
                    LockActivate_Activity.this.drawerLayout.closeDrawer(3);
                } else {
                    LockActivate_Activity.this.drawerLayout.openDrawer(3);
                }
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockActivate_Activity.this.drawerLayout.closeDrawers();
                AdConfig.rateApp(LockActivate_Activity.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockActivate_Activity.this.drawerLayout.closeDrawers();
                AdConfig.shareApp(LockActivate_Activity.this);
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockActivate_Activity.this.drawerLayout.closeDrawers();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(AdConfig.privacyPolicyUrl));
                LockActivate_Activity.this.startActivity(intent);
            }
        });
        // Home navigation waits for the interstitial to close and then opens Main_Activity from
        // onClosed.
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockActivate_Activity.this.drawerLayout.closeDrawers();
                AdManager.getInstance(LockActivate_Activity.this).showInterstitialWithProgress(LockActivate_Activity.this, LockActivate_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        LockActivate_Activity.this.startActivity(new Intent(LockActivate_Activity.this, Main_Activity.class));
                    }
                });
            }
        });
        this.lockSwitch = (ImageView) findViewById(R.id.lock_off_on);
        this.lockScreenButton = (LinearLayout) findViewById(R.id.screenlock);
        this.lockScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle follows the stored LockScreen flag, not the finishAction field read
                // at creation.
                if (!LockActivate_Activity.this.prefs.getBoolean("LockScreen", false)) {
                    // Turning on writes LockScreen true and finishActivity 2 with commit, so both
                    // are on disk before the service starts.
                    LockActivate_Activity.this.prefs.edit().putBoolean("LockScreen", true).commit();
                    LockActivate_Activity.this.lockSwitch.setImageResource(R.drawable.switchon);
                    LockActivate_Activity.this.prefs.edit().putInt("finishActivity", 2).commit();
                    // FlagStore's flag is set false on every path of this handler. Only onCreate
                    // sets it true.
                    FlagStore.setFlag(LockActivate_Activity.this, false);
                    // From API 26 the service must be started as a foreground service. Older
                    // versions use startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        LockActivate_Activity.this.startForegroundService(new Intent(LockActivate_Activity.this, LockScreenService.class));
                    } else {
                        LockActivate_Activity.this.startService(new Intent(LockActivate_Activity.this, LockScreenService.class));
                    }
                    // When overlays are not allowed, both keys are rolled back with apply and the
                    // service is stopped. The activity is then restarted, so its onCreate asks for
                    // overlay access again.
                    if (Build.VERSION.SDK_INT >= 25) {
                        if (!Settings.canDrawOverlays(LockActivate_Activity.this)) {
                            LockActivate_Activity.this.prefs.edit().putBoolean("LockScreen", false).apply();
                            LockActivate_Activity.this.lockSwitch.setImageResource(R.drawable.switchoff);
                            LockActivate_Activity.this.prefs.edit().putInt("finishActivity", 1).apply();
                            FlagStore.setFlag(LockActivate_Activity.this, false);
                            LockActivate_Activity.this.stopService(new Intent(LockActivate_Activity.this, LockScreenService.class));
                            Intent intent = new Intent();
                            intent.setClass(LockActivate_Activity.this, LockActivate_Activity.this.getClass());
                            LockActivate_Activity.this.startActivity(intent);
                            LockActivate_Activity.this.finish();
                            Toast.makeText(LockActivate_Activity.this.getApplicationContext(), "Allow Permission to Enable Lock Screen", Toast.LENGTH_LONG).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Turning off mirrors the on path: LockScreen becomes false, finishActivity
                // becomes 1, the flag is cleared and the service is stopped.
                LockActivate_Activity.this.prefs.edit().putBoolean("LockScreen", false).commit();
                LockActivate_Activity.this.lockSwitch.setImageResource(R.drawable.switchoff);
                LockActivate_Activity.this.prefs.edit().putInt("finishActivity", 1).commit();
                FlagStore.setFlag(LockActivate_Activity.this, false);
                LockActivate_Activity.this.stopService(new Intent(LockActivate_Activity.this, LockScreenService.class));
            }
        });
        // The handler finishes this screen on the home key. The receiver registered here must stay
        // paired with the unregister in onDestroy.
        HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(this);
        this.lockReceiver = homeKeyWatcher;
        // The listener holds this activity for the watcher.
        homeKeyWatcher.listener = new HomeKeyHandler(this);
        homeKeyWatcher.receiver = homeKeyWatcher.new CloseDialogReceiver();
        HomeKeyWatcher.CloseDialogReceiver closeDialogReceiver = homeKeyWatcher.receiver;
        // Registration is skipped when no receiver exists. onDestroy checks the same field before
        // unregistering.
        if (closeDialogReceiver != null) {
            homeKeyWatcher.context.registerReceiver(closeDialogReceiver, homeKeyWatcher.filter);
        }
        // A stored value of 2 means the lock screen was left on, so the service is started again,
        // FlagStore's flag is set true and the switch shows on.
        if (this.finishAction == 2) {
            FlagStore.setFlag(this, true);
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(this, LockScreenService.class));
            } else {
                startService(new Intent(this, LockScreenService.class));
            }
            this.lockSwitch.setImageResource(R.drawable.switchon);
            return;
        }
        // Any other stored value, for example the default 1, shows the switch as off and starts
        // nothing.
        this.lockSwitch.setImageResource(R.drawable.switchoff);
    }

    @Override
    public void onDestroy() {
        // Both statics are cleared before the receiver is unregistered and before super runs.
        isVisible = false;
        instance = null;
        HomeKeyWatcher homeKeyWatcher = this.lockReceiver;
        HomeKeyWatcher.CloseDialogReceiver closeDialogReceiver = homeKeyWatcher.receiver;
        if (closeDialogReceiver != null) {
            homeKeyWatcher.context.unregisterReceiver(closeDialogReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The dialog appears only when the first result is not granted. An empty result
            // array shows nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                String string = getString(R.string.permissions_denial);
                builder.setMessage(string);
                DismissClickListener dismissClickListener = new DismissClickListener();
                // The positive button takes its label from the given resource id and uses
                // DismissClickListener as its click handler.
                builder.setPositiveButton(17039370, dismissClickListener);
                builder.create().show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    /**
     * Only delegates to requestPhoneStatePermission, which returns at once when the permission is
     * already granted.
     */
    public void checkPermissions() {
        requestPhoneStatePermission();
    }

    /**
     * HomeKeyWatcher's listener: the activity that the home key finishes.
     */
    public static class HomeKeyHandler implements HomeKeyWatcher.HomeKeyListener {
        /**
         * The activity handed in by onCreate, kept for as long as the watcher holds this listener.
         */
        public final Activity activity;

        public HomeKeyHandler(Activity activity) {
            this.activity = activity;
        }
    }
}
