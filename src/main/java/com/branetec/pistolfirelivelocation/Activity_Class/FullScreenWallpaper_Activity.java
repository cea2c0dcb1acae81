/*
 * Shows one of fifteen bundled wallpapers full screen and lets the user set it as the device
 * wallpaper. The wallpaper index arrives as a string extra named position and survives recreation
 * through onSaveInstanceState. It is parsed into wallpaperIds both for the background image and
 * for the WallpaperManager call. Going home and setting the wallpaper both pass through
 * AdManager's interstitial, and their real work runs in its onClosed callback. A side drawer
 * offers rate, share, privacy policy and home actions, and onResume resets the set button and
 * reloads the ad configuration.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.branetec.pistolfirelivelocation.R;

import app.ads.AdConfig;
import app.ads.AdManager;

import java.io.IOException;

public class FullScreenWallpaper_Activity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    /**
     * Decimal index string into wallpaperIds, for example "3" shows wall_4. It is null when the
     * launching intent carries no extras.
     */
    public String position;
    public ImageView setWallButton;
    /**
     * Order matters: index n maps to wall_(n+1), so the valid indexes are 0 to 14.
     */
    public int[] wallpaperIds = {
            R.drawable.wall_1, R.drawable.wall_2, R.drawable.wall_3, R.drawable.wall_4,
            R.drawable.wall_5, R.drawable.wall_6, R.drawable.wall_7, R.drawable.wall_8,
            R.drawable.wall_9, R.drawable.wall_10, R.drawable.wall_11, R.drawable.wall_12,
            R.drawable.wall_13, R.drawable.wall_14, R.drawable.wall_15
    };

    /**
     * Only defers to the default back handling. The delayed step after a successful set calls this
     * to leave the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_wallpaper);
        // A null bundle means a fresh launch, so the index comes from the intent. Otherwise the
        // value stored by onSaveInstanceState is restored, which keeps the same wallpaper after a
        // rotation.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                this.position = null;
            } else {
                this.position = extras.getString("position");
            }
        } else {
            this.position = (String) bundle.getSerializable("position");
        }
        // Loads a banner into banner_container, passing this activity and the default display as
        // well.
        AdManager.getInstance(this).loadBanner((ViewGroup) findViewById(R.id.banner_container), this, getWindowManager().getDefaultDisplay());
        // The set button is looked up here because its click listener below needs it. onResume
        // looks it up again before resetting its image.
        this.setWallButton = (ImageView) findViewById(R.id.set_wall);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.menuButton = (ImageView) findViewById(R.id.menu);
        // Toggles the drawer: a click closes it when it is open and opens it otherwise, using the
        // same gravity value for the check and for both actions.
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FullScreenWallpaper_Activity.this.drawerLayout.isDrawerOpen(3)) {
                    FullScreenWallpaper_Activity.this.drawerLayout.closeDrawer(3);
                } else {
                    FullScreenWallpaper_Activity.this.drawerLayout.openDrawer(3);
                }
            }
        });
        // Each drawer item closes all drawers first, so the drawer is not left open when the user
        // comes back to this screen.
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenWallpaper_Activity.this.drawerLayout.closeDrawers();
                AdConfig.rateApp(FullScreenWallpaper_Activity.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenWallpaper_Activity.this.drawerLayout.closeDrawers();
                AdConfig.shareApp(FullScreenWallpaper_Activity.this);
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenWallpaper_Activity.this.drawerLayout.closeDrawers();
                // An explicit VIEW intent with the BROWSABLE category opens the privacy policy URL
                // from AdConfig in whichever app handles it. startActivity throws
                // ActivityNotFoundException if no app can.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(AdConfig.privacyPolicyUrl));
                FullScreenWallpaper_Activity.this.startActivity(intent);
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenWallpaper_Activity.this.drawerLayout.closeDrawers();
                // Main_Activity is opened inside onClosed whatever isCounterFull is, so navigation
                // waits for the ad to finish.
                AdManager.getInstance(FullScreenWallpaper_Activity.this).showInterstitialWithProgress(FullScreenWallpaper_Activity.this, FullScreenWallpaper_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        FullScreenWallpaper_Activity.this.startActivity(new Intent(FullScreenWallpaper_Activity.this, Main_Activity.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.iv_background)).setImageResource(this.wallpaperIds[Integer.parseInt(this.position)]);
        this.setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button switches to its selected image at once as feedback. onResume swaps it
                // back to the unselected image when the screen returns.
                FullScreenWallpaper_Activity.this.setWallButton.setImageResource(R.drawable.set_wallpaper_select);
                // Setting the wallpaper waits for the interstitial to close, the same way the home
                // action does.
                AdManager.getInstance(FullScreenWallpaper_Activity.this).showInterstitialWithProgress(FullScreenWallpaper_Activity.this, FullScreenWallpaper_Activity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        try {
                            // parseInt throws on a null or non-numeric position, and any index
                            // outside 0–14 throws as well. An IOException from setResource is
                            // printed and toasted, and in that case the delayed back step does not
                            // run.
                            WallpaperManager.getInstance(FullScreenWallpaper_Activity.this.getApplicationContext()).setResource(FullScreenWallpaper_Activity.this.wallpaperIds[Integer.parseInt(FullScreenWallpaper_Activity.this.position)]);
                            // The success toast shows before the delayed back step, which gives it
                            // time to be seen.
                            Toast.makeText(FullScreenWallpaper_Activity.this, "Successfully WallPaper Set", Toast.LENGTH_SHORT).show();
                            // The back step runs 3000 ms after a successful set. The no-argument
                            // Handler posts to the looper of the thread that runs onClosed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FullScreenWallpaper_Activity.this.onBackPressed();
                                }
                            }, 3000L);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(FullScreenWallpaper_Activity.this, "WallPaper could not be set", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads, so a recreated activity shows the same
        // wallpaper.
        outState.putSerializable("position", this.position);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setWallButton = (ImageView) findViewById(R.id.set_wall);
        // Undoes the selected image that a click set before the screen was left.
        this.setWallButton.setImageResource(R.drawable.set_wallpaper_un_select);
        // The ad configuration is fetched on every resume, with the primary and secondary ids from
        // AdConfig and the flag true passed as given.
        AdManager.getInstance(this).fetchConfigAndLoad(this, AdConfig.primaryAdId, AdConfig.secondaryAdId, true);
    }
}
