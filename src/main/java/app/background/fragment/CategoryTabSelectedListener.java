package app.background.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager when a tab is picked. The other two callbacks do nothing.
 */
public class CategoryTabSelectedListener implements TabLayout.d {

            @Override
            public void c(TabLayout.g_2 tab) {
                owner.viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }

    public final BackgroundTabsFragment owner;

    public CategoryTabSelectedListener(final BackgroundTabsFragment owner) {
        this.owner = owner;
    }
}
