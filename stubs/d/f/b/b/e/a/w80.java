// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the concrete native ad.
package d.f.b.b.e.a;

import android.graphics.drawable.Drawable;

import d.f.b.b.a.c0.b_2;

/**
 * The native ad that loads hand over. c is its icon, null when it has none.
 */
public class w80 extends b_2 {
    public final String advertiser, body, callToAction, headline;
    public final Drawable media;
    public final Double stars;
    public final a_2 c;

    public w80(String headline, String body, String callToAction, String advertiser, Double stars, Drawable media, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.stars = stars;
        this.media = media;
        this.c = icon == null ? null : new a_2(icon);
    }

    @Override public String a() { return advertiser; }
    @Override public String b() { return body; }
    @Override public String c() { return callToAction; }
    @Override public String d() { return headline; }
    @Override public Drawable e() { return media; }
    @Override public Double f() { return stars; }

    /**
     * An image of the ad: b is its drawable.
     */
    public static class a_2 {
        public final Drawable b;

        public a_2(Drawable drawable) {
            this.b = drawable;
        }
    }
}
