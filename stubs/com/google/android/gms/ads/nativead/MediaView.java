// Stand-in for the AdMob SDK (an ad service, not served by any registry here): the native ad's media view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the native ad's media as its background.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(Drawable media) {
        // This stub only sets the background; AdMob's MediaView draws the ad's image or video
        // itself.
        setBackground(media);
    }
}
