/*
 * Moves the owner's ViewPager to whichever tab the user selects; unselect and reselect are
 * ignored.
 */
package app.background.fragment;

import com.google.android.material.tabs.TabLayout;

public class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the tab's index as the page index, so the tab order must match the
                // adapter's page order.
                owner.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

    public final BackgroundTabsFragment owner;

    public CategoryTabSelectedListener(final BackgroundTabsFragment owner) {
        this.owner = owner;
    }
}
