/*
 * Shows a two-column grid of fifteen bundled wallpaper drawables and hands each tap to
 * WallpaperClickListener together with the adapter and the tapped position. The inner
 * WallpaperAdapter reads images from the array it is given and reaches the enclosing activity
 * through its activity field. The drawer, banner ad and onResume ad-config fetch follow the same
 * pattern as the other screens.
 */
package com.branetec.pistolfirelivelocation.Activity_Class;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.activity.WallpaperClickListener;

import com.branetec.pistolfirelivelocation.R;

public class WallpaperActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    /**
     * Resource ids in display order, so grid position i shows wallpaperIds[i]; 15 entries in 2
     * columns give 8 rows, with a single tile in the last row.
     */
    public int[] wallpaperIds = {
            R.drawable.wall_1,
            R.drawable.wall_2,
            R.drawable.wall_3,
            R.drawable.wall_4,
            R.drawable.wall_5,
            R.drawable.wall_6,
            R.drawable.wall_7,
            R.drawable.wall_8,
            R.drawable.wall_9,
            R.drawable.wall_10,
            R.drawable.wall_11,
            R.drawable.wall_12,
            R.drawable.wall_13,
            R.drawable.wall_14,
            R.drawable.wall_15

    };

    /**
     * Inner, not static, so each adapter is tied to the WallpaperActivity that created it.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

        public int[] images;
        /**
         * Gives code that holds only the adapter a reference to the enclosing WallpaperActivity
         * instance.
         */
        public final WallpaperActivity activity = WallpaperActivity.this;

        public WallpaperAdapter(int[] images) {
            this.images = images;
        }

        /**
         * Inflates one row with attachToRoot false, since RecyclerView attaches the returned view
         * itself.
         */
        @Override
        public WallpaperAdapter.WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_list_row, parent, false);

            return new WallpaperViewHolder(view);
        }

        /**
         * A new listener is set on every bind because holders are recycled, and each listener
         * captures the position from its bind, so tile 3 always reports index 3.
         */
        @Override
        public void onBindViewHolder(WallpaperAdapter.WallpaperViewHolder viewHolder, int i) {
            viewHolder.thumbnail.setImageResource(images[i]);
            viewHolder.thumbnail.setOnClickListener(new WallpaperClickListener(WallpaperAdapter.this, i));
        }

        /**
         * The count is the array length, so an empty array gives an empty grid and nothing is ever
         * bound.
         */
        @Override
        public int getItemCount() {
            return images.length;
        }

        /**
         * Looks up iv_wall once per holder so each bind reuses the cached ImageView.
         */
        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public WallpaperViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.iv_wall);
            }
        }
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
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

        setContentView(R.layout.activity_wallpaper);

        // The banner is requested before the drawer and grid are set up, using the current display
        // for sizing.
        final ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);

        // Load banner ad into the container
        AdManager.getInstance(this).loadBanner(bannerContainer, this, getWindowManager().getDefaultDisplay());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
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
                AdConfig.rateApp(WallpaperActivity.this);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdConfig.shareApp(WallpaperActivity.this);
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
                AdManager.getInstance(WallpaperActivity.this).showInterstitialWithProgress(WallpaperActivity.this, WallpaperActivity.this, new AdManager.OnCloseListener() {
                    @Override
                    public void onClosed(boolean isCounterFull) {
                        startActivity(new Intent(WallpaperActivity.this, Main_Activity.class));
                    }
                });
            }
        });

        // The span count of 2 lays tiles out two per row; the adapter is set last, after the
        // layout manager and item animator.
        WallpaperAdapter adapter = new WallpaperAdapter(wallpaperIds);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on each resume, so the ad config is fetched again whenever this screen comes back to
     * the front.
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
