package app.fragment;

import b.n.b.c0;
import b.n.b.j0;

/**
 * Stores an index beside the manager passed to the superclass.
 */
public class IndexedAdapter extends j0 {
    public int index = 0;

    public IndexedAdapter(c0 fm, int index){
        super(fm);
        this.index = index;
    }
}
