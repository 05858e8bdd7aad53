/*
 * Hosts the background picker: a TabLayout of nine categories above a ViewPager whose pages are
 * the category fragments. onCreateView builds the tabs and sizes a CategoryPagerAdapter from the
 * tab count. It links the two widgets both ways, so swipes move the tab indicator and tab taps
 * move the pager. Page titles are built as spans using a font loaded from assets, and the done
 * button removes this fragment from the activity.
 */
package app.background.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bodybuilder.photo.suit.editor.vectorart.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Background Frag page Fragment
 */

public class BackgroundTabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView doneButton;
    public View rootView;
    public CategoryPagerAdapter pagerAdapter;
    public Typeface fontTypeface;
    /**
     * Lets the anonymous click listener below refer to this fragment, since this inside that
     * listener means the listener itself.
     */
    public BackgroundTabsFragment hostFragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bg_categories_mainlay, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabHost);
        // Must be loaded before the adapter is attached, because getPageTitle passes this font to
        // buildStyledTitle.
        fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "akifont10.ttf");
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);


        doneButton = (ImageView) rootView.findViewById(R.id.btn_s_done);
        tabLayout.setupWithViewPager(viewPager);
        // The nine tabs must keep the same order as the cases in getItem() and getPageTitle(). The pager's page
        // count comes from getTabCount(), so adding or dropping a tab here changes the number of
        // pages.
        TabLayout.Tab tradingTab = tabLayout.newTab();
        tradingTab.setText(R.string.txt_Trading);
        tabLayout.addTab(tradingTab);
        TabLayout.Tab beachTab = tabLayout.newTab();
        beachTab.setText(R.string.txt_beach);
        tabLayout.addTab(beachTab);
        TabLayout.Tab carTab = tabLayout.newTab();
        carTab.setText(R.string.txt_car);
        tabLayout.addTab(carTab);
        TabLayout.Tab farmHouseTab = tabLayout.newTab();
        farmHouseTab.setText(R.string.txt_FarmHouse);
        tabLayout.addTab(farmHouseTab);
        TabLayout.Tab luxuriesTab = tabLayout.newTab();
        luxuriesTab.setText(R.string.txt_laxuries);
        tabLayout.addTab(luxuriesTab);
        TabLayout.Tab architectureTab = tabLayout.newTab();
        architectureTab.setText(R.string.txt_architecher);
        tabLayout.addTab(architectureTab);
        TabLayout.Tab cityTab = tabLayout.newTab();
        cityTab.setText(R.string.txt_city);
        tabLayout.addTab(cityTab);
        TabLayout.Tab functionTab = tabLayout.newTab();
        functionTab.setText(R.string.txt_function);
        tabLayout.addTab(functionTab);
        TabLayout.Tab streetTab = tabLayout.newTab();
        streetTab.setText(R.string.txt_street);
        tabLayout.addTab(streetTab);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff5454"));
        // Unselected tab text is white, and the selected tab's text matches the indicator colour.
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ff5454"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removes this fragment again
                androidx.fragment.app.FragmentManager fragManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fragManager.beginTransaction();
                // commit() schedules the removal on the activity's FragmentManager rather than
                // running it at once.
                ft.remove(hostFragment);
                ft.commit();
            }
        });

        pagerAdapter = new CategoryPagerAdapter(
                getChildFragmentManager(), tabLayout.getTabCount());
        pagerAdapter.notifyDataSetChanged();
        // Because the TabLayout was linked to this pager earlier, attaching the adapter makes it
        // rebuild its tabs from getPageTitle, so the styled titles take the place of the plain tab
        // texts.
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive. On page 0, pages 1 to 4
        // are also created, so their onCreateView network requests start before they are shown.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Together with the page change listener above, this keeps tab and page in step in both
        // directions.
        tabLayout.setOnTabSelectedListener(new CategoryTabSelectedListener(this));
        return rootView;
    }

    /**
     * Wraps the string resource in a single SpanTypefaceBold span covering all of it, with flags
     * 0; for example, a five-letter title gets the span from 0 to 5.
     */
    public static CharSequence buildStyledTitle(Context context, Typeface font, int resId) {
        SpannableString styledName = new SpannableString(context.getResources().getString(resId));
        styledName.setSpan(new SpanTypefaceBold(font), 0,
                context.getResources().getString(resId).length(), // end
                0); // flag
        SpannableStringBuilder builder = new SpannableStringBuilder().append(styledName);
        // subSequence on a SpannableStringBuilder keeps the span, so the caller gets styled text
        // rather than a plain string.
        return builder.subSequence(0, builder.length());
    }

    public interface BackgroundTabsListener {
    }


    /**
     * Inner class, so it can use the enclosing fragment's fontTypeface and getContext().
     */
    public class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Fixed at construction; later tab changes do not update it.
         */
        public int pageCount;


        public CategoryPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int index) {
            // Positions 0 to 8 must match the tab order and getPageTitle. FragmentPagerAdapter
            // calls this only when it holds no fragment for that position yet.
            switch (index) {
                case 0:
                    return new AssetBackgroundFragment();
                case 1:
                    return new BeachFragment();
                case 2:
                    return new CarBackgroundsFragment();
                case 3:
                    return new FamousBackgroundFragment();
                case 4:
                    return new LuxuryBackgroundFragment();
                case 5:
                    return new ArchitectureFragment();
                case 6:
                    return new CityBackgroundsFragment();
                case 7:
                    return new FunctionBackgroundFragment();
                case 8:
                    return new StreetFragment();
            }
            // Reached only for positions beyond 8, which getCount() does not expose while it
            // returns 9.
            return null;
        }


        @Override
        public int getCount() {
            return pageCount;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_Trading);
            } else if (position == 1) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_beach);
            } else if (position == 2) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_car);
            } else if (position == 3) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_FarmHouse);
            } else if (position == 4) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_laxuries);
            } else if (position == 5) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_architecher);
            } else if (position == 6) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_city);
            } else if (position == 7) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_function);
            } else if (position == 8) {
                return buildStyledTitle(getContext(), fontTypeface, R.string.txt_street);
            }
            // Empty title for any position outside 0 to 8.
            return "";
        }
    }


}
