package transformer.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the theme pages beside the current one.
 */
public class ThemePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 or 1 for its neighbours.
        float distance = Math.min(Math.abs(position), 1f);
        // For example, position 0.5 gives a scale of 0.925 and an alpha of 0.75. Beyond 1 in
        // either direction the values stay at 0.85 and 0.5.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
