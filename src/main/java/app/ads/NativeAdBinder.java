/*
 * Binds a native ad object into a container view. Each method makes the frame visible, inflates
 * its layout, replaces the frame's children, finds the NativeAdView with id uadview, registers one
 * view per asset, fills text, media, icon and rating, and finally attaches the ad. Both methods
 * run the same steps and differ only in the layout they inflate. An exception at any step ends
 * binding silently, which can leave the frame visible but only partly filled.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.branetec.pistolfirelivelocation.R;

import d.f.b.b.a.c0.b_2;
import d.f.b.b.e.a.w80;

/** NativeAdBinder. Fills a container with a native ad layout. */
public class NativeAdBinder {

    /**
     * Used only to get a LayoutInflater for the ad layouts.
     */
    public Context context;

    public NativeAdBinder(Context context) {
        this.context = context;
    }

    public void populateAdView(b_2 nativeAd, ViewGroup adFrame) {
        try {
            // Visibility is set before anything can fail, so a later exception still leaves the
            // frame shown.
            adFrame.setVisibility(View.VISIBLE);
            // With a null root, the layout's own root layout parameters are not applied; addView
            // below then gives it the frame's default parameters.
            View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_admob, null);

            // Clearing first means repeated calls replace the previous ad rather than stacking
            // layouts.
            adFrame.removeAllViews();
            adFrame.addView(adView);

            // The NativeAdView is the layout's uadview.
            NativeAdView adView2 = (NativeAdView) adView.findViewById(R.id.uadview);

            // Every lookup below searches inside this view, so the layout must contain these ids;
            // a missing id or a wrong view type throws, and the catch ends binding.
            MediaView mediaView = (MediaView) adView2.findViewById(R.id.ad_media);
            adView2.setMediaView(mediaView);

            // Register the view used for each individual asset.
            adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));
            adView2.setBodyView     (adView2.findViewById(R.id.ad_body));
            adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
            adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
            adView2.setPriceView(adView2.findViewById(R.id.ad_price));
            adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars));
            adView2.setStoreView(adView2.findViewById(R.id.ad_store));
            adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));

            // Populate the view.
            ((TextView) adView2.getHeadlineView()).setText(nativeAd.d());
            adView2.getMediaView().setMediaContent(nativeAd.e());

            // Null body and call-to-action values use INVISIBLE, so the view keeps its space and
            // the layout does not shift.
            if (nativeAd.b() == null) {
                adView2.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView2.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView2.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView2.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView2.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView2.getCallToActionView()).setText(nativeAd.c());
            }

            // The icon check casts the ad to w80; an ad of any other class throws here, after the
            // headline, body and button have already been filled. A null icon uses GONE, so it
            // gives up its space.
            if (((w80)nativeAd).c == null) {
                adView2.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView2.getIconView()).setImageDrawable(((w80)nativeAd).c.b);
                adView2.getIconView().setVisibility(View.VISIBLE);
            }

            // A non-null rating is converted with floatValue() before being passed to setRating.
            if (nativeAd.f() == null) {
                adView2.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView2.getStarRatingView()).setRating(nativeAd.f().floatValue());
                adView2.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // A null advertiser hides the view with INVISIBLE, the same rule as for the body.
            if (nativeAd.a() == null) {
                adView2.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView2.getAdvertiserView()).setText(nativeAd.a());
                adView2.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Attach the native ad to the populated view.
            adView2.setNativeAd(nativeAd);
        } catch (Exception e){}

    }


    /** Same binding with the alternative layout (R.layout.ads_nativ_admob1). */
    public void populateAltAdView(b_2 nativeAd, ViewGroup adFrame) {
        // Every step mirrors populateAdView, so both layouts need the same view ids and types.
        try {
            adFrame.setVisibility(View.VISIBLE);
            // The inflated layout is the only difference from the first method.
            View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_admob1, null);

            adFrame.removeAllViews();
            adFrame.addView(adView);

            // The NativeAdView is the layout's uadview.
            NativeAdView adView2 = (NativeAdView) adView.findViewById(R.id.uadview);

            MediaView mediaView = (MediaView) adView2.findViewById(R.id.ad_media);
            adView2.setMediaView(mediaView);

            // Register the view used for each individual asset.
            adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));
            adView2.setBodyView     (adView2.findViewById(R.id.ad_body));
            adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
            adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
            adView2.setPriceView(adView2.findViewById(R.id.ad_price));
            adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars));
            adView2.setStoreView(adView2.findViewById(R.id.ad_store));
            adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));

            // Populate the view.
            ((TextView) adView2.getHeadlineView()).setText(nativeAd.d());
            adView2.getMediaView().setMediaContent(nativeAd.e());

            if (nativeAd.b() == null) {
                adView2.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView2.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView2.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView2.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView2.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView2.getCallToActionView()).setText(nativeAd.c());
            }

            if (((w80)nativeAd).c == null) {
                adView2.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView2.getIconView()).setImageDrawable(((w80)nativeAd).c.b);
                adView2.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.f() == null) {
                adView2.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView2.getStarRatingView()).setRating(nativeAd.f().floatValue());
                adView2.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // A null advertiser hides the view with INVISIBLE here too.
            if (nativeAd.a() == null) {
                adView2.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView2.getAdvertiserView()).setText(nativeAd.a());
                adView2.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Attach the native ad to the populated view.
            adView2.setNativeAd(nativeAd);
        } catch (Exception e){}
    }
}
