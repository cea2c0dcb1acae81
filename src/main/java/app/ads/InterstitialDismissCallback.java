package app.ads;

import android.util.Log;

/** Full-screen callbacks for an interstitial. */
public class InterstitialDismissCallback extends d.f.b.b.a.l {
    public final AdManager.InterstitialOwner owner;
    public InterstitialDismissCallback(AdManager.InterstitialOwner owner) { this.owner = owner; }

    // Invoked when the user closes the interstitial.
    @Override public void a() {
        Log.d("TAG", "The ad was dismissed.");
        // Dismissal reports success to the waiting close listener.
        owner.adManager.notifyCloseListener(true);
    }
    @Override public void c() {
        // The ad is single-use, so it is dropped as soon as it is shown.
        owner.adManager.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
