package seltavia.gallery;

import androidx.fragment.app.Fragment;

import g.n.a.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are paired by index, so add to both lists together to give every tab a
 * title.
 */
public class TabFragmentAdapter extends n_2 {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        // Throws IndexOutOfBoundsException when titles is shorter than fragments, since the count
        // comes from fragments.
        return (CharSequence) this.titles.get(position);
    }

    public TabFragmentAdapter(g.n.a.h_2 manager) {
        super(manager);
    }

    @Override
    public Fragment m(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
