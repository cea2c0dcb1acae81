/*
 * Fragment that inflates the layout resource it was given and keeps the inflated view in a public
 * field for callers.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class LayoutFragment extends Fragment {
    public View view;
    public int layoutId;

    public LayoutFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // against the container.
        view = inflater.inflate(layoutId, null);
        return view;
    }

    public LayoutFragment() {
    }

    // Intentionally left empty.
    @Override
    public void setUserVisibleHint(final boolean visible) {
    }
}
