/*
 * Load callback used for the second attempt. Unlike AppOpenLoadCallback, its a() only clears the
 * stored ad and starts no new request, so no third attempt follows.
 */
package app.ads;

import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager;

import java.util.Date;

// Silent retry callback (used when the first load fails).
public class AppOpenRetryCallback extends d.f.b.b.a.v.a_2.a_3 {
    public final AppOpenManager manager;
    public AppOpenRetryCallback(AppOpenManager manager) { this.manager = manager; }

    @Override public void a(d.f.b.b.a.m error) { manager.appOpenAd = null; }
    @Override public void b(Object obj) {
        d.f.b.b.a.v.a_2 result = (d.f.b.b.a.v.a_2) obj;
        manager.appOpenAd = result;
        // loadTime holds epoch milliseconds taken when the ad was stored.
        manager.loadTime = new Date().getTime();
    }
}
