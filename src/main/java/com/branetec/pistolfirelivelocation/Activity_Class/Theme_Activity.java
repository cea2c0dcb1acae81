/*
 * Lets the user page through themes in a ViewPager and save the current page as the chosen theme.
 * SetScreenLock marks its button selected, waits for AdManager's interstitial step, then stores
 * the page index in two preference files, increments an interstitial counter and closes the screen
 * two seconds later. onResume resets the button image, so the selected look lasts only until the
 * screen is shown again. The drawer, banner ad and ad-config fetch are wired the same way as on
 * the other screens.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.fragment.IndexedAdapter;

import com.branetec.pistolfirelivelocation.R;

import transformer.pager.ThemePageTransformer;

public class Theme_Activity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public ImageView screenLockButton;
    public ViewPager themeViewPager;
    public ImageView menuButton;

    /**
     * Takes a View so it fits the click-handler signature; the view argument itself is never read.
     */
    public void SetScreenLock(View view) {

        // Switches to the selected image at once, before the ad step; onResume switches it back to
        // the unselected image.
        screenLockButton.setImageResource(R.drawable.set_as_screenlock_select);

        AdManager.getInstance(this).showInterstitialWithProgress(this, this, new AdManager.OnCloseListener() {
            @Override
            public void onClosed(boolean isCounterFull) {
                themeViewPager.getCurrentItem();

                // The page index is saved as both key and value, so applying page 5 stores "5" ->
                // "5" and each theme ever applied keeps its own entry; commit() writes
                // synchronously before the next step.
                SharedPreferences.Editor prefsEditor = getApplicationContext().getSharedPreferences("OneSignelMarketing_shared_preferences", MODE_PRIVATE).edit();
                String string = themeViewPager.getCurrentItem() + "";
                prefsEditor.putString(string, string);
                prefsEditor.commit();

                // The same index goes in as an int under "color" in "setapi_key", so the stored
                // theme is the ViewPager position and page order must stay aligned with whatever
                // reads it.
                int backgroundcolor = themeViewPager.getCurrentItem();
                SharedPreferences.Editor editor = getSharedPreferences("setapi_key", MODE_PRIVATE).edit();
                editor.putInt("color", backgroundcolor);
                editor.apply();
                Toast.makeText(Theme_Activity.this, "Theme Applied Successfully", Toast.LENGTH_SHORT).show();

                // The counter is kept as a string that is parsed, incremented and written back,
                // starting from the default "0", so "2" becomes "3"; a non-numeric stored value
                // would make parseInt throw NumberFormatException.
                SharedPreferences.Editor prefsEditor2 = getApplicationContext().getSharedPreferences("OneSignelMarketing_shared_preferences", MODE_PRIVATE).edit();
                SharedPreferences counterPrefs = getApplicationContext().getSharedPreferences("OneSignelMarketing_shared_preferences", MODE_PRIVATE);
                counterPrefs.edit();
                String string2 = "" + (Integer.parseInt(counterPrefs.getString("CounterInterstitialAds", "0")) + 1);
                prefsEditor2.putString("CounterInterstitialAds", string2);
                prefsEditor2.commit();
                // finish runs 2000 ms after the toast, so the screen stays up for two seconds
                // after the theme is saved before closing.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        });
    }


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

        // The fullscreen flag is set before setContentView, so this screen is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ad__theme_change);

        final ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);

        // Load banner ad into the container
        AdManager.getInstance(this).loadBanner(bannerContainer, this, getWindowManager().getDefaultDisplay());

        // The drawer and buttons are looked up after setContentView, since findViewById returns
        // null before the layout is set.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        screenLockButton = (ImageView) findViewById(R.id.screenlock);
        menuButton = (ImageView) findViewById(R.id.menu);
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
                AdConfig.rateApp(Theme_Activity.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdConfig.shareApp(Theme_Activity.this);
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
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
                AdManager.getInstance(Theme_Activity.this).showInterstitialWithProgress(Theme_Activity.this, Theme_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(Theme_Activity.this, Main_Activity.class));
                    }
                });
            }
        });

        // On every create, page 0 is marked as "0" -> "0", so the first theme has an entry in this
        // file even before any theme is applied.
        SharedPreferences.Editor prefsEditor = getApplicationContext().getSharedPreferences("OneSignelMarketing_shared_preferences", MODE_PRIVATE).edit();
        String string = 0 + "";
        prefsEditor.putString(string, string);
        prefsEditor.commit();

        themeViewPager = (ViewPager) findViewById(R.id.themeviewpager);
        // The adapter receives the support fragment manager and the value 8.
        IndexedAdapter themePagerAdapter = new IndexedAdapter(getSupportFragmentManager(), 8);
        themeViewPager.setAdapter(themePagerAdapter);
        // An offscreen limit of 3 keeps three pages on each side of the current one alive, the
        // 40-pixel margin separates neighbours, and the transformer is applied with reverse
        // drawing order.
        themeViewPager.setOffscreenPageLimit(3);
        themeViewPager.setPageMargin(40);
        themeViewPager.setPageTransformer(true, new ThemePageTransformer());
        // All callbacks are empty; the selected page is read only when a theme is applied, through
        // getCurrentItem.
        themeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Re-finds the button and resets it to the unselected image, then starts the ad config fetch;
     * super.onResume is called last here, unlike on the other screens.
     */
    @Override
    public void onResume() {
        screenLockButton = (ImageView) findViewById(R.id.screenlock);
        screenLockButton.setImageResource(R.drawable.set_as_screenlock_un_select);
        AdManager.getInstance(this).fetchConfigAndLoad(
                this,
                AdConfig.primaryAdId,
                AdConfig.secondaryAdId,
                true
        );
        super.onResume();
    }
}
