/*
 * Full-screen callback that updates the shared AppOpenManager state: a() drops the stored ad,
 * clears the static showing flag and loads a new ad, and c() sets that flag.
 */
package app.ads;

import com.branetec.pistolfirelivelocation.AdsClass.AppOpenManager;

// Full-screen callbacks for the app open ad.
public class AppOpenDismissCallback extends d.f.b.b.a.l {
    public final AppOpenManager manager;
    public AppOpenDismissCallback(AppOpenManager manager) { this.manager = manager; }

    @Override public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
    /**
     * The body is empty, so the showing flag keeps its value.
     */
    @Override public void b(d.f.b.b.a.a_2 adError) {
    }
    @Override public void c() { AppOpenManager.isShowingAd = true; }
}
