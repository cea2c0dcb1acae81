/*
 * Supplies pager pages that each preview one lock-screen theme layout, with the caller setting how
 * many pages there are.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.branetec.pistolfirelivelocation.R;

public class IndexedAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count; it must not exceed the length of themeLayouts, or getItem reads past the end of
     * the array.
     */
    public int index = 0;

    public IndexedAdapter(FragmentManager fm, int index){
        super(fm);
        this.index = index;
    }

    /**
     * The lock layouts in the order of LockActivity's theme switch, so page i previews theme i.
     */
    public static final int[] themeLayouts = {
            R.layout.theme_three_lock, R.layout.theme_four_lock, R.layout.theme_five_lock,
            R.layout.theme_two_lock, R.layout.theme_seven_lock, R.layout.theme_six_lock,
            R.layout.theme_eight_lock, R.layout.theme_nine_lock
    };

    @Override
    public int getCount() {
        return index;
    }

    @Override
    public Fragment getItem(int position) {
        // Position maps straight to the layout array, so position 0 shows theme_three_lock.
        return new LayoutFragment(themeLayouts[position]);
    }
}
