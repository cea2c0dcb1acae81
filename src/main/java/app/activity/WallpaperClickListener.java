/*
 * Per-item click handler for the wallpaper adapter. It shows an interstitial through AdManager,
 * and once the close listener fires it opens FullScreenWallpaper_Activity for the tapped position.
 */
package app.activity;

import android.content.Intent;
import android.view.View;

import com.branetec.pistolfirelivelocation.Activity_Class.FullScreenWallpaper_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.WallpaperActivity;

import app.ads.AdManager;

public class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperActivity.WallpaperAdapter holder;
    public final int position;

    public WallpaperClickListener(WallpaperActivity.WallpaperAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(holder.activity).showInterstitialWithProgress(holder.activity, holder.activity, new AdManager.OnCloseListener() {
            @Override
            public void onClosed(boolean success) {
                // This runs on every onClosed call, whatever the flag says.
                Intent intent = new Intent(holder.activity, FullScreenWallpaper_Activity.class);
                // The position travels as a String extra, for example 3 becomes "3", so the
                // receiver has to parse it back.
                intent.putExtra("position", String.valueOf(position));
                holder.activity.startActivity(intent);
            }
        });
    }
}
