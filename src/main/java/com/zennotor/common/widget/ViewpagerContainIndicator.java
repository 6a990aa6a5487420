/*
 * Stacks a fixed-mode TabLayout over a ViewPager that fills the rest of the height. Callers pass
 * the pages to setPagers and then call bindViewpagerAndIndicator, which reads each page's title
 * once, installs a FragmentPagerAdapter backed by the same pagers list and links the tabs to the
 * pager.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A tab strip above a ViewPager of SimpleViewFragments, each tab titled by its page's setTitle(). */
public class ViewpagerContainIndicator extends LinearLayout {

    private final TabLayout tabLayout;
    private final ViewPager viewPager;
    private final List<SimpleViewFragment> pagers = new ArrayList<>();

    public ViewpagerContainIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter places its fragments into the pager by the pager's id, so a pager
        // created in code needs one; a generated id avoids clashing with ids from layouts.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPagers(List<SimpleViewFragment> pagers) {
        this.pagers.clear();
        // Copies the list into the field the adapter reads; call bind after this, since the titles
        // are captured only at bind time.
        this.pagers.addAll(pagers);
    }

    public void bindViewpagerAndIndicator(FragmentManager fragmentManager) {
        final List<String> titles = new ArrayList<>();
        for (SimpleViewFragment pager : pagers) {
            titles.add(pager.setTitle());
        }
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pagers.get(position);
            }

            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
