/*
 * Checks the app's menu screens: the home switches stored in preference files, and the drawer with
 * its rate, share, privacy and home entries on every screen. It also checks the home buttons and
 * the ad counter they raise, the theme pager, the wallpaper grid and the full-screen wallpaper
 * setter. Each activity is built through setup() with an optional intent. Started activities are
 * read back one at a time from the application shadow, so each assertion consumes the next queued
 * start in order.
 */
package com.branetec.pistolfirelivelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branetec.pistolfirelivelocation.Activity_Class.FullScreenWallpaper_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.LockActivate_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.Main_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.Theme_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.WallpaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.fragment.IndexedAdapter;
import app.fragment.LayoutFragment;

public class ScreensTest extends AppCase {

    /**
     * A null intent lets Robolectric build a default intent for the class.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String nextScreen() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Returns the resource id that the view's drawable was created from, read through the
     * drawable's shadow.
     */
    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the menu button and lets the drawer finish sliding. */
    static void tapMenu(Activity activity, DrawerLayout drawer) {
        // computeScroll between the two idles pushes the drawer's scroller to its end, so
        // isDrawerOpen sees the settled state.
        activity.findViewById(R.id.menu).performClick();
        idle(1000);
        drawer.computeScroll();
        idle(100);
    }

    /**
     * The position travels as a String extra; e.g. wallpaper(4) carries "4".
     */
    static Intent wallpaper(int position) {
        return new Intent(app(), FullScreenWallpaper_Activity.class).putExtra("position", String.valueOf(position));
    }

    @Test
    public void homeSwitchesAreStoredAndRestored() {
        Main_Activity home = open(Main_Activity.class, null);
        assertFalse(home.soundSwitch.isChecked());
        home.soundSwitch.performClick();
        home.vibrateSwitch.performClick();
        assertEquals(1, app().getSharedPreferences("setsound", Context.MODE_PRIVATE).getInt("color", 0));
        Main_Activity again = open(Main_Activity.class, null);
        assertTrue(again.soundSwitch.isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.vibrateswitch)).isChecked());
        again.vibrateSwitch.performClick();
        assertEquals(0, app().getSharedPreferences("setvibration", Context.MODE_PRIVATE).getInt("color", 1));
    }

    @Test
    public void everyScreenHasTheDrawer() {
        Class<?>[] screens = {Main_Activity.class, Theme_Activity.class, WallpaperActivity.class,
                FullScreenWallpaper_Activity.class, LockActivate_Activity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same wallpaper(0) intent so the loop can open them alike;
            // starts made during setup are cleared, so the queue holds only the drawer's starts.
            Activity activity = open((Class<? extends Activity>) screen, wallpaper(0));
            shadowOf(app()).clearNextStartedActivities();
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            tapMenu(activity, drawer);
            // 3 is Gravity.LEFT, the edge the drawer is checked on after each tap.
            assertTrue(screen.getName(), drawer.isDrawerOpen(3));
            tapMenu(activity, drawer);
            assertFalse(screen.getName(), drawer.isDrawerOpen(3));
            activity.findViewById(R.id.rate).performClick();
            // Rate must open the store link for this package, share a send intent whose text ends
            // with the package name, privacy a VIEW intent, and home Main_Activity.
            assertEquals("market://details?id=" + app().getPackageName(), nextStarted().getDataString());
            activity.findViewById(R.id.share).performClick();
            // Share starts a chooser, so the send intent is read from its EXTRA_INTENT.
            Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app().getPackageName()));
            activity.findViewById(R.id.privacy).performClick();
            assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
            activity.findViewById(R.id.home).performClick();
            assertEquals(Main_Activity.class.getName(), nextScreen());
        }
    }

    @Test
    public void homeButtonsOpenTheirScreensAfterTheInterstitialStep() {
        Main_Activity home = open(Main_Activity.class, null);
        home.findViewById(R.id.activelock).performClick();
        assertEquals(LockActivate_Activity.class.getName(), nextScreen());
        home.findViewById(R.id.guntheme).performClick();
        assertEquals(Theme_Activity.class.getName(), nextScreen());
        home.findViewById(R.id.wallpaper).performClick();
        assertEquals(WallpaperActivity.class.getName(), nextScreen());
        // After the three taps, the ad counter is expected to be stored as the string "3".
        assertEquals("3", app().getSharedPreferences(AdManager.COUNTER_PREFS, 0).getString(AdManager.COUNTER_KEY, null));
    }

    @Test
    public void themePickerStoresTheShownPage() {
        Theme_Activity themes = open(Theme_Activity.class, null);
        ViewPager pager = themes.themeViewPager;
        IndexedAdapter adapter = (IndexedAdapter) pager.getAdapter();
        // Eight theme pages; page 3 is backed by a LayoutFragment holding theme_two_lock.
        assertEquals(8, adapter.getCount());
        assertEquals(R.layout.theme_two_lock, ((LayoutFragment) adapter.getItem(3)).layoutId);
        // Jumping to page 5 without animation and tapping must store 5 under setapi_key, mark the
        // button selected and toast. The screen then finishes between 1900 and 2100 ms later.
        pager.setCurrentItem(5, false);
        themes.screenLockButton.performClick();
        assertEquals(R.drawable.set_as_screenlock_select, drawable(themes.screenLockButton));
        assertEquals(5, app().getSharedPreferences("setapi_key", 0).getInt("color", -1));
        assertEquals("Theme Applied Successfully", ShadowToast.getTextOfLatestToast());
        idle(1900);
        assertFalse(themes.isFinishing());
        idle(200);
        assertTrue(themes.isFinishing());
    }

    @Test
    public void wallpaperGridOpensTheTappedWallpaper() {
        WallpaperActivity grid = open(WallpaperActivity.class, null);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        // A short idle lets the RecyclerView lay out, so a view holder exists for position 3.
        idle(100);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(FullScreenWallpaper_Activity.class.getName(), intent.getComponent().getClassName());
        // The tapped position is passed as the string "3", the same form wallpaper() builds.
        assertEquals("3", intent.getStringExtra("position"));
    }

    @Test
    public void fullScreenWallpaperIsSetAsTheSystemWallpaper() {
        ActivityController<FullScreenWallpaper_Activity> controller = Robolectric.buildActivity(FullScreenWallpaper_Activity.class, wallpaper(4)).setup();
        // After recreate() the image must still follow the intent: position 4 shows wall_5.
        controller.recreate();
        FullScreenWallpaper_Activity screen = controller.get();
        assertEquals(R.drawable.wall_5, drawable(screen.findViewById(R.id.iv_background)));
        assertEquals(R.drawable.set_wallpaper_un_select, drawable(screen.setWallButton));
        screen.setWallButton.performClick();
        // A wallpaper id above zero shows that the system wallpaper was set; the screen finishes
        // within 3100 ms of the tap.
        assertTrue(WallpaperManager.getInstance(app()).getWallpaperId(WallpaperManager.FLAG_SYSTEM) > 0);
        assertEquals("Successfully WallPaper Set", ShadowToast.getTextOfLatestToast());
        idle(3100);
        assertTrue(screen.isFinishing());
    }
}
