package app.background.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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

import java.io.File;
import java.util.ArrayList;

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
     * Holds this fragment so the anonymous click listener below can name it.
     */
    public BackgroundTabsFragment hostFragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bg_categories_mainlay, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabHost);
        // Loaded once and used for every page title.
        fontTypeface = Typeface.createFromAsset(f().getAssets(), "akifont10.ttf");
        Typeface.createFromAsset(f().getAssets(), "akifont10.ttf");
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabHost);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        PreferenceManager.getDefaultSharedPreferences(k());


        doneButton = (ImageView) rootView.findViewById(R.id.btn_s_done);
        tabLayout.setupWithViewPager(viewPager);
        // The nine tabs must keep the same order as the cases in m() and e(). The pager's page
        // count comes from getTabCount(), so adding or dropping a tab here changes the number of
        // pages.
        TabLayout.g_2 tradingTab = tabLayout.i();
        tradingTab.a(R.string.txt_Trading);
        tabLayout.a(tradingTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 beachTab = tabLayout.i();
        beachTab.a(R.string.txt_beach);
        tabLayout.a(beachTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 carTab = tabLayout.i();
        carTab.a(R.string.txt_car);
        tabLayout.a(carTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 farmHouseTab = tabLayout.i();
        farmHouseTab.a(R.string.txt_FarmHouse);
        tabLayout.a(farmHouseTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 luxuriesTab = tabLayout.i();
        luxuriesTab.a(R.string.txt_laxuries);
        tabLayout.a(luxuriesTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 architectureTab = tabLayout.i();
        architectureTab.a(R.string.txt_architecher);
        tabLayout.a(architectureTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 cityTab = tabLayout.i();
        cityTab.a(R.string.txt_city);
        tabLayout.a(cityTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 functionTab = tabLayout.i();
        functionTab.a(R.string.txt_function);
        tabLayout.a(functionTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 streetTab = tabLayout.i();
        streetTab.a(R.string.txt_street);
        tabLayout.a(streetTab, tabLayout.b_3.isEmpty());
        // The indicator and the selected tab text share #ff5454. Unselected text is white.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff5454"));
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ff5454"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removes this fragment again
                g.n.a.i_2 fragManager = (g.n.a.i_2) f().n();
                g.n.a.a ft = new g.n.a.a(fragManager);
                ft.m(hostFragment);
                ft.c();
            }
        });

        new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        pagerAdapter = new CategoryPagerAdapter(
                f().n(), tabLayout.getTabCount());
        pagerAdapter.h();
        viewPager.setAdapter(pagerAdapter);
        // Keeps 4 pages on each side of the current one. From page 4 all nine pages, 0–8, stay
        // alive, so every page's request may already have run.
        viewPager.setOffscreenPageLimit(4);
        // Pager swipes update the tab strip, and the next line makes tab taps move the pager.
        // Together they keep the two in step.
        viewPager.b(new TabLayout.h_2(tabLayout));
        tabLayout.setOnTabSelectedListener(new CategoryTabSelectedListener(this));
        return rootView;
    }

    /**
     * Applies SpanTypefaceBold with font over the whole string of resId, with flags 0. The
     * returned subsequence keeps that span.
     */
    public static CharSequence buildStyledTitle(Context context, Typeface font, int resId) {
        SpannableString styledName = new SpannableString(context.getResources().getString(resId));
        styledName.setSpan(new SpanTypefaceBold(font), 0,
                context.getResources().getString(resId).length(), // end
                0); // flag
        SpannableStringBuilder builder = new SpannableStringBuilder().append(styledName);
        return builder.subSequence(0, builder.length());
    }

    public interface BackgroundTabsListener {
    }


    /**
     * Inner class, so it can use the enclosing fragment's fontTypeface and k().
     */
    public class CategoryPagerAdapter extends g.n.a.n_2 {
        public int pageCount;


        public CategoryPagerAdapter(g.n.a.h_2 fragmentManager, int pageCount) {
            super(fragmentManager);
            new ArrayList<>();
            this.pageCount = pageCount;
        }

        @Override
        public Fragment m(int index) {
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
            return null;
        }


        @Override
        public int c() {
            return pageCount;
        }


        @Override
        public CharSequence e(int position) {
            if (position == 0) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_Trading);
            } else if (position == 1) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_beach);
            } else if (position == 2) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_car);
            } else if (position == 3) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_FarmHouse);
            } else if (position == 4) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_laxuries);
            } else if (position == 5) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_architecher);
            } else if (position == 6) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_city);
            } else if (position == 7) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_function);
            } else if (position == 8) {
                return buildStyledTitle(k(), fontTypeface, R.string.txt_street);
            }
            return "";
        }
    }


}
