package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import d.f.b.b.a.c0.b_2;
import d.f.b.b.a.d_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.i;
import d.f.b.b.a.l;
import d.f.b.b.a.m;

/**
 * The app's ad mediation, one instance per process. Interstitials, native ads and banners come
 * from AdMob first, then from StartApp. Every screen goes on through OnCloseListener, whether or
 * not an ad was shown.
 */
public class AdManager {
    /**
     * AdConfig.setup writes the same file and key, so renaming either one drops the stored count.
     */
    public static final String COUNTER_PREFS = "OneSignelMarketing_shared_preferences";
    public static final String COUNTER_KEY = "CounterInterstitialAds";
    /**
     * An interstitial is shown once this many requests have been counted.
     */
    public static final int COUNTER_FULL = 3;
    /**
     * Screens at least this many pixels high get the larger native layout.
     */
    public static final int TALL_SCREEN = 1280;
    public static final String ADMOB = "AdMob";
    public static final String ADMOB_SECONDARY = "AdMobSecondary";
    public static final String START_APP = "StartApp";

    public static AdManager instance;
    public static Context appContext;

    public d.f.b.b.a.y.a_2 admobInterstitial;
    public StartAppAd startAppInterstitial;
    public boolean loading;
    public String primaryId;
    public String secondaryId;
    public OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClosed(boolean isCounterFull);
    }

    /**
     * Owns the full-screen callback of an interstitial loaded with the primary id.
     */
    public static class InterstitialOwner {
        public final AdManager adManager;

        public InterstitialOwner(AdManager adManager) {
            this.adManager = adManager;
        }
    }

    /**
     * Owns the full-screen callback of an interstitial loaded with the secondary id.
     */
    public static class ShownOwner extends InterstitialOwner {
        public ShownOwner(AdManager adManager) {
            super(adManager);
        }
    }

    /**
     * appContext is replaced by the application context on every call, so appContext never holds
     * an activity.
     */
    public static synchronized AdManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Hands the waiting listener its answer, once.
     */
    public void notifyCloseListener(boolean isCounterFull) {
        // The field is cleared before the call, so a listener that starts a new request inside
        // onClosed keeps its place, and a second notify finds nothing.
        OnCloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.onClosed(isCounterFull);
        }
    }

    public boolean isInterstitialReady() {
        // An AdMob interstitial counts as ready as soon as it is held. A StartApp one must also
        // report isReady.
        return admobInterstitial != null || (startAppInterstitial != null && startAppInterstitial.isReady());
    }

    /**
     * Keeps the two AdMob interstitial ids and, when load is set, starts loading an interstitial
     * unless one is loaded or loading.
     */
    public void fetchConfigAndLoad(Activity activity, String primaryId, String secondaryId, boolean load) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        // The ids are kept even when load is false. The loading flag stops a second chain from
        // starting while a load is in flight.
        if (load && !loading) {
            tryNextInterstitial(null, activity);
        }
    }

    /**
     * Loads from the network after the one named, which has just answered: AdMob with the primary
     * id, AdMob with the secondary id, then StartApp. Stops once an interstitial is loaded.
     */
    public void tryNextInterstitial(String previous, Activity activity) {
        if (isInterstitialReady()) {
            return;
        }
        if (previous == null) {
            loadAdmobInterstitial(activity, ADMOB, primaryId, new InterstitialDismissCallback(new InterstitialOwner(this)));
        } else if (previous.equals(ADMOB)) {
            loadAdmobInterstitial(activity, ADMOB_SECONDARY, secondaryId, new InterstitialShownCallback(new ShownOwner(this)));
        } else if (previous.equals(ADMOB_SECONDARY) && AdConfig.startAppMode == 1) {
            loading = true;
            startAppInterstitial = new StartAppAd(activity);
            startAppInterstitial.loadAd(new StartAppLoadListener(this, activity));
        }
    }

    public void loadAdmobInterstitial(final Activity activity, final String network, String adUnitId, final l fullScreenCallback) {
        loading = true;
        d.f.b.b.a.y.a_2.a(activity, adUnitId, new f_2(new f_2.a_2()), new d_2() {
            @Override
            public void a(m error) {
                loading = false;
                tryNextInterstitial(network, activity);
            }

            @Override
            public void b(Object ad) {
                loading = false;
                admobInterstitial = (d.f.b.b.a.y.a_2) ad;
                admobInterstitial.b(fullScreenCallback);
            }
        });
    }

    /**
     * Counts the request. When the counter is full and an interstitial is loaded, shows it after a
     * short progress dialog and resets the counter; the listener gets true once the ad is closed.
     * Otherwise the listener gets false at once.
     */
    public void showInterstitialWithProgress(Activity context, final Activity activity, OnCloseListener listener) {
        // This is set first so every path below answers this listener. A call made while one is
        // waiting replaces it.
        closeListener = listener;
        SharedPreferences prefs = appContext.getSharedPreferences(COUNTER_PREFS, Context.MODE_PRIVATE);
        // A stored value that is not a whole number makes parseInt throw. For example, a stored
        // "2" gives 3, which is full.
        int counter = Integer.parseInt(prefs.getString(COUNTER_KEY, "0")) + 1;
        // When no ad is ready the count still grows, for example from 5 to 6, so the first request
        // after an ad loads shows it.
        if (counter < COUNTER_FULL || !isInterstitialReady()) {
            prefs.edit().putString(COUNTER_KEY, String.valueOf(counter)).apply();
            notifyCloseListener(false);
            return;
        }
        // The counter is reset before showing, so the count restarts whether or not the ad later
        // closes.
        prefs.edit().putString(COUNTER_KEY, "0").apply();
        final ProgressDialog progress = ProgressDialog.show(context, null, "Loading ad...");
        // The no-argument Handler binds to this thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                showInterstitial(activity);
            }
        }, 1000);
    }

    public void showInterstitial(Activity activity) {
        if (admobInterstitial != null) {
            admobInterstitial.c(activity);
        } else if (startAppInterstitial != null && startAppInterstitial.isReady()) {
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adDisplayed(Ad ad) {
                    // Clearing it once shown makes isInterstitialReady false, so a later load can
                    // run.
                    startAppInterstitial = null;
                }

                @Override
                public void adHidden(Ad ad) {
                    notifyCloseListener(true);
                }
            });
        } else {
            notifyCloseListener(false);
        }
    }

    /**
     * Fills the container with an AdMob native ad, in the layout that fits the screen height, or
     * hands it on to the next network.
     */
    public void loadNativeAd(final ViewGroup container, final int heightPixels) {
        d.f.b.b.a.e.a(appContext, AdConfig.primaryAdId, new f_2(new f_2.a_2()), new d_2() {
            @Override
            public void a(m error) {
                tryNextNative(ADMOB, container);
            }

            @Override
            public void b(Object ad) {
                NativeAdBinder binder = new NativeAdBinder(container.getContext());
                // For example, a screen 1280 pixels high gets the large layout and one 1279 high
                // gets the compact one.
                if (heightPixels >= TALL_SCREEN) {
                    binder.populateAdView((b_2) ad, container);
                } else {
                    binder.populateAltAdView((b_2) ad, container);
                }
            }
        });
    }

    /**
     * After AdMob, StartApp fills the slot; when StartApp has no ad either, the slot is hidden.
     */
    public void tryNextNative(String previous, ViewGroup container) {
        // Each slot gets only one StartApp attempt. After it, or when startAppMode is not 1, the
        // slot is hidden.
        if (!START_APP.equals(previous) && AdConfig.startAppMode == 1) {
            new StartAppNativeAd(appContext).loadAd(new StartAppBannerListener(this, container, START_APP));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the container with an AdMob banner as wide as the display, or hands it on to the next
     * network.
     */
    public void loadBanner(final ViewGroup container, Activity activity, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        final i banner = new i(activity);
        // The width is in dp: 1080 px at density 3.0 gives 360, and the cast drops any fraction.
        banner.a(AdConfig.primaryAdId, (int) (metrics.widthPixels / metrics.density), new f_2(new f_2.a_2()), new d_2() {
            @Override
            public void a(m error) {
                // A failed banner takes the native fallback, so its slot gets a StartApp ad or is
                // hidden.
                tryNextNative(ADMOB, container);
            }

            @Override
            public void b(Object ad) {
                container.removeAllViews();
                container.addView(banner);
            }
        });
    }
}
