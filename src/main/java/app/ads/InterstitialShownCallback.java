/*
 * Full-screen callback reached through AdManager.ShownOwner: a() logs and passes true to the
 * manager's close listener, and c() nulls the manager's admobInterstitial reference.
 */
package app.ads;

import android.util.Log;

/** Full-screen callbacks for an interstitial. */
public class InterstitialShownCallback extends d.f.b.b.a.l {
    public final AdManager.ShownOwner owner;
    public InterstitialShownCallback(AdManager.ShownOwner owner) { this.owner = owner; }

    @Override public void a() {
        Log.d("TAG", "The ad was dismissed.");
        owner.adManager.notifyCloseListener(true);
    }
    @Override public void c() {
        owner.adManager.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
