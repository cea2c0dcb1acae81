package app.ads;

import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager;

import java.util.Date;

/**
 * Load callback for the app open ad. On failure it loads once more with
 * a fresh request and the retry callback.
 */
public class AppOpenLoadCallback extends d.f.b.b.a.v.a_2.a_3 {
    public final AppOpenManager manager;
    public AppOpenLoadCallback(AppOpenManager manager) { this.manager = manager; }

    /**
     * A failure makes a single retry with a new empty request. The retry callback does not retry
     * again, so at most two loads are tried.
     */
    @Override public void a(d.f.b.b.a.m error) {
        manager.appOpenAd = null;
        if (manager.loadCallback != null) {
            manager.loadCallback = null;
        }
        manager.loadCallback = new AppOpenRetryCallback(manager);
        d.f.b.b.a.f_2.a_2 builder = new d.f.b.b.a.f_2.a_2();
        d.f.b.b.a.f_2 request = new d.f.b.b.a.f_2(builder);
        d.f.b.b.a.v.a_2.a(manager.myApplication, AdConfig.appOpenId, request, 1, manager.loadCallback);
    }
    @Override public void b(Object obj) {
        d.f.b.b.a.v.a_2 result = (d.f.b.b.a.v.a_2) obj;
        manager.appOpenAd = result;
        // The load time is in epoch milliseconds and is recorded with each ad.
        manager.loadTime = new Date().getTime();
    }
}
