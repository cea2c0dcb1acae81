/*
 * Robolectric tests that drive the ad code through real screens. Each test sets a static fill flag
 * on an ad class before building an activity, so that network answers with an ad; without a flag,
 * loads fail and the fallbacks run. The interstitial tests preset the stored counter with
 * AdConfig.setup and read it back through counter(). The native and banner tests check which views
 * the answer leaves in the layout, and the app-open tests follow AppOpenManager through process
 * stop and start.
 */
package com.branetec.pistolfirelivelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.branetec.pistolfirelivelocation.Activity_Class.LockActivate_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.Main_Activity;
import com.branetec.pistolfirelivelocation.Activity_Class.WallpaperActivity;
import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager;
import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager_LifecycleAdapter;
import com.branetec.pistolfirelivelocation.AdsClass.MyApplication;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AppOpenLoadCallback;
import app.ads.AppOpenRetryCallback;
import d.f.b.b.e.a.w80;

public class AdsTest extends AppCase {

    static w80 nativeAd() {
        return new w80("Headline", null, "Install", "Advertiser", 4.0, new ColorDrawable(0xFF0000FF), null);
    }

    /**
     * Returns the stored interstitial counter as a string, or null when none was written; mode 0
     * is Context.MODE_PRIVATE.
     */
    static String counter() {
        return app().getSharedPreferences(AdManager.COUNTER_PREFS, 0).getString(AdManager.COUNTER_KEY, null);
    }

    @Test
    public void withoutFillTheListenerGetsFalseAtOnceAndTheCounterGrows() {
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        AdManager ads = AdManager.getInstance(home);
        // No flag is set, so every load has already failed and loading is false again by the time
        // setup() returns.
        assertFalse(ads.loading);
        assertFalse(ads.isInterstitialReady());
        final List<Boolean> answers = new ArrayList<>();
        // Starting at 5, the request makes 5 + 1 = 6. That is past COUNTER_FULL, but with nothing
        // loaded the !isInterstitialReady branch still stores 6 and answers false without waiting.
        AdConfig.setup(5, home);
        ads.showInterstitialWithProgress(home, home, answers::add);
        assertEquals(List.of(false), answers);
        assertEquals("6", counter());
    }

    @Test
    public void filledInterstitialIsShownWhenTheCounterIsFull() {
        // The flag is set before the activity is built, so the first AdMob load, started while the
        // home screen sets up, succeeds.
        d.f.b.b.a.y.a_2.fill = true;
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        assertNotNull(AdManager.getInstance(home).admobInterstitial);
        // 2 + 1 = 3 reaches COUNTER_FULL, so the click resets the counter to 0 and opens the
        // progress dialog.
        AdConfig.setup(2, home);
        home.findViewById(R.id.activelock).performClick();
        // Nothing has started yet, because the ad is only shown once the 1000 ms delay runs.
        assertNull(nextStarted());
        // 1100 ms passes the 1000 ms delay, so the ad is shown and closed and the listener then
        // opens the lock screen.
        idle(1100);
        assertEquals(LockActivate_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(AdManager.getInstance(home).admobInterstitial);
        assertEquals("0", counter());
    }

    @Test
    public void startAppInterstitialFollowsAdMob() {
        // AdMob still has no fill, so both AdMob ids fail and tryNextInterstitial reaches
        // StartApp, which startAppMode 1 allows.
        com.startapp.sdk.adsbase.StartAppAd.fill = true;
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        AdManager ads = AdManager.getInstance(home);
        assertNull(ads.admobInterstitial);
        assertTrue(ads.startAppInterstitial.isReady());
        final List<Boolean> answers = new ArrayList<>();
        AdConfig.setup(2, home);
        ads.showInterstitialWithProgress(home, home, answers::add);
        idle(1100);
        // The true answer comes only from adHidden, so the StartApp ad was shown and hidden rather
        // than skipped.
        assertEquals(List.of(true), answers);
    }

    @Test
    public void nativeAdFillsTheCompactLayoutOnShortScreens() {
        // The default screen height is below TALL_SCREEN pixels, so loadNativeAd takes
        // populateAltAdView, whose media view is 100 high.
        d.f.b.b.a.e.fill = nativeAd();
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        NativeAdView view = home.findViewById(R.id.uadview);
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, view.getBodyView().getVisibility());
        assertEquals(View.GONE, view.getIconView().getVisibility());
        assertEquals(4.0f, ((RatingBar) view.getStarRatingView()).getRating(), 0f);
        assertEquals(100, view.getMediaView().getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void nativeAdFillsTheLargeLayoutOnTallScreens() {
        // h1400dp at the default density gives 1400 pixels, at least TALL_SCREEN's 1280, so
        // populateAdView runs and the media view is 180 high.
        d.f.b.b.a.e.fill = nativeAd();
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        NativeAdView view = home.findViewById(R.id.uadview);
        assertEquals(180, view.getMediaView().getLayoutParams().height);
    }

    @Test
    public void emptySlotsFallBackToStartAppThenHide() {
        // With no fill, AdMob's failure goes to tryNextNative, StartApp fails as well, and the
        // slot ends up GONE.
        Main_Activity empty = Robolectric.buildActivity(Main_Activity.class).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.native_container).getVisibility());
        // Now StartApp answers, so the slot stays visible with the StartApp view as its first
        // child.
        com.startapp.sdk.ads.nativead.StartAppNativeAd.fill = true;
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ViewGroup container = home.findViewById(R.id.native_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Sponsored", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerFillsItsContainer() {
        // A failed banner also goes through tryNextNative, so with no fill the banner slot is
        // hidden the same way.
        WallpaperActivity empty = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.banner_container).getVisibility());
        d.f.b.b.a.i.fill = true;
        WallpaperActivity grid = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        ViewGroup container = grid.findViewById(R.id.banner_container);
        // loadBanner empties the container before adding the banner view itself.
        assertTrue(container.getChildAt(0) instanceof d.f.b.b.a.i);
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForeground() {
        // With app-open loads filled, the manager's constructor already holds an ad.
        d.f.b.b.a.v.a_2.fill = true;
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Main_Activity> home = Robolectric.buildActivity(Main_Activity.class).setup();
        // Made as on a device older than Q, which must track the activity too.
        int sdk = Build.VERSION.SDK_INT;
        // The constructor reads SDK_INT, so the value is changed only around that call and
        // restored before the lifecycle runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        AppOpenManager manager = new AppOpenManager((MyApplication) app());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        d.f.b.b.a.v.a_2 first = manager.appOpenAd;
        assertNotNull(first);
        home.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only after a short delay once the last activity
        // stops, and 1000 ms covers that delay.
        idle(1000);
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        home.start().resume();
        assertSame(home.get(), manager.currentActivity);
        assertNotNull(manager.appOpenAd);
        // A different ad, with isShowingAd false again, means the first one was used and a fresh
        // one was loaded.
        assertNotSame(first, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void appOpenLoadRetriesOnceAndEachStartRunsOnce() {
        AppOpenManager manager = new AppOpenManager((MyApplication) app());
        // With no fill the first load fails, and loadCallback switches to the retry callback.
        manager.loadAd();
        assertTrue(manager.loadCallback instanceof AppOpenRetryCallback);
        assertNull(manager.appOpenAd);
        d.f.b.b.a.v.a_2.fill = true;
        // A failure handed to the first-load callback triggers a retry, and with fill now on that
        // retry loads.
        new AppOpenLoadCallback(manager).a(new d.f.b.b.a.m(3, "No fill."));
        d.f.b.b.a.v.a_2 loaded = manager.appOpenAd;
        assertNotNull(loaded);
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        // callMethods with a logger runs onStart and records the call, so this first call uses the
        // ad and loads another.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        d.f.b.b.a.v.a_2 next = manager.appOpenAd;
        assertNotSame(loaded, next);
        // The same logger refuses a repeat call, and onAny true runs only ON_ANY handlers, so
        // neither call reaches onStart and the ad stays the same.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, true, null);
        assertSame(next, manager.appOpenAd);
    }
}
