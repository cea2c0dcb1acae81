/*
 * Shows the start screen, where two toggles mirror the stored sound and vibration settings and
 * write each change back to preferences, a native ad is sized from the screen height, and a drawer
 * offers rate, share, privacy and home entries. Four buttons (home, lock activation, theme,
 * wallpaper) each go through AdManager.showInterstitialWithProgress and start their target
 * activity only from the OnCloseListener, so navigation waits until the ad step ends. Each
 * onResume asks AdManager to fetch its config and load with the primary and secondary ad ids.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.statusbar.SettingsPrefs;

import com.branetec.pistolfirelivelocation.R;

public class Main_Activity extends AppCompatActivity {

    /**
     * Bound in onCreate; their checked state is seeded from SettingsPrefs before any change
     * listener is attached.
     */
    public ToggleButton soundSwitch;
    public ToggleButton vibrateSwitch;

    /**
     * Every drawer call in this class passes the same edge value 3, so open, close and the open
     * check all address one drawer.
     */
    public DrawerLayout drawerLayout;
    public ImageView menuButton;

    /**
     * Back first closes an open drawer and only otherwise falls through to the dispatcher, so one
     * press never both closes the drawer and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(3)) {
            drawerLayout.closeDrawers();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_activty);

        soundSwitch = (ToggleButton) findViewById(R.id.soundswitch);
        vibrateSwitch = (ToggleButton) findViewById(R.id.vibrateswitch);

        // isVibrationOn returns an int, and only exactly 1 checks the toggle; 0 or any other value
        // leaves it unchecked.
        if (SettingsPrefs.isVibrationOn(Main_Activity.this) == 1) {
            vibrateSwitch.setChecked(true);
        } else {
            vibrateSwitch.setChecked(false);
        }

        // Same rule for sound: only a stored value of 1 shows the toggle as on.
        if (SettingsPrefs.isSoundOn(Main_Activity.this) == 1) {
            soundSwitch.setChecked(true);
        } else {
            soundSwitch.setChecked(false);
        }

        // The display height in pixels is read and handed to loadNativeAd, so a display 2400
        // pixels tall passes 2400.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;

        AdManager.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container), heightPixels);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuButton = (ImageView) findViewById(R.id.menu);
        // The menu icon toggles the drawer, closing it when open and opening it otherwise.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(3)) {
                    drawerLayout.closeDrawer(3);
                } else {
                    drawerLayout.openDrawer(3);
                }
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdConfig.rateApp(Main_Activity.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdConfig.shareApp(Main_Activity.this);
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Builds a VIEW intent with the BROWSABLE category for AdConfig.privacyPolicyUrl,
                // so the link opens in an app that handles that URL.
                Intent action = new Intent();
                action.setAction("android.intent.action.VIEW");
                action.addCategory("android.intent.category.BROWSABLE");
                action.setData(Uri.parse(AdConfig.privacyPolicyUrl));
                startActivity(action);
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Home starts a new Main_Activity on top of this one once the interstitial step
                // closes; isCounterFull is ignored, so navigation happens either way.
                AdManager.getInstance(Main_Activity.this).showInterstitialWithProgress(Main_Activity.this, Main_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(Main_Activity.this, Main_Activity.class));
                    }
                });
            }
        });

        // Unlike the drawer entries, the feature buttons do not close the drawer first; each opens
        // its screen only inside the close callback.
        findViewById(R.id.activelock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(Main_Activity.this).showInterstitialWithProgress(Main_Activity.this, Main_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(Main_Activity.this, LockActivate_Activity.class));
                    }
                });
            }
        });
        findViewById(R.id.guntheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(Main_Activity.this).showInterstitialWithProgress(Main_Activity.this, Main_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(Main_Activity.this, Theme_Activity.class));
                    }
                });
            }
        });
        findViewById(R.id.wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(Main_Activity.this).showInterstitialWithProgress(Main_Activity.this, Main_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(Main_Activity.this, WallpaperActivity.class));
                    }
                });
            }
        });

        // Attached only after the initial setChecked calls, so seeding the toggles writes nothing;
        // afterwards each change stores 1 or 0 under "color" in "setvibration" using apply(),
        // which returns at once and persists in the background.
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor editor = getSharedPreferences("setvibration", Context.MODE_PRIVATE).edit();
                    editor.putInt("color", 1);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("setvibration", Context.MODE_PRIVATE).edit();
                    editor.putInt("color", 0);
                    editor.apply();
                }
            }
        });

        // Same pattern for sound, writing 1 when checked and 0 when unchecked under "color" in the
        // "setsound" file.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor editor = getSharedPreferences("setsound", Context.MODE_PRIVATE).edit();
                    editor.putInt("color", 1);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("setsound", Context.MODE_PRIVATE).edit();
                    editor.putInt("color", 0);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the config fetch and ad
     * load repeat each time the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).fetchConfigAndLoad(
                this,
                AdConfig.primaryAdId,
                AdConfig.secondaryAdId,
                true
        );
    }
}
