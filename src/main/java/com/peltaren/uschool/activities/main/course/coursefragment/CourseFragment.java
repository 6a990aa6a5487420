/*
 * Shows three course list pages, keyed "0", "1" and "2", in a ViewPager driven by a
 * SlidingTabLayout, and hides the layout's title views. onCreateView binds the views by id, hides
 * the title, builds the pages and then links the tabs to the pager. Selecting a tab reports an
 * analytics event. A "login_success" EventBus message returns the pager to the first page, and
 * getCurrentTabKey maps the current page back to its key.
 */
package com.peltaren.uschool.activities.main.course.coursefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.widget.redpoint.SlidingTabLayout;
import com.zennotor.common.widget.redpoint.listener.OnTabSelectListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.course.coursefragment.courselist.CourseListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends Fragment {

    private View titleBar;
    private View title;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CourseFragmentAdapter adapter;

    /**
     * Key for each page position. Entry i is passed to the page at position i and returned by
     * getCurrentTabKey. It must stay the same length as the page list and the adapter's titles.
     */
    private static final String[] tabTypes = {"0", "1", "2"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course, container, false);

        bindViews(rootView);

        hideTitleViews();

        setupPages();

        setupTabs();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before onCreateView, so onEvent can arrive while viewPager is
        // still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Any other string is ignored. The null check covers events that arrive before the views
        // are bound.
        if (message.equals("login_success")) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void bindViews(View rootView) {
        // The layout must contain all four ids, because the following steps use these fields
        // without null checks.
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        titleBar = rootView.findViewById(R.id.titleBar);
        title = rootView.findViewById(R.id.title);
    }

    private void hideTitleViews() {
        titleBar.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
    }

    private void setupPages() {
        // With three pages and a limit of 3, every page stays within range of the current one, so
        // none of them is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CourseListFragment.newInstance(tabTypes[0]));
        fragmentList.add(CourseListFragment.newInstance(tabTypes[1]));
        fragmentList.add(CourseListFragment.newInstance(tabTypes[2]));

        adapter = new CourseFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        // Called after setupPages, so the pager already has its adapter and three pages when the
        // tabs are linked to it.
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                trackTabEvent(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.setCurrentItem(0);
    }

    private void trackTabEvent(int position) {
        // Each of the three positions reports its own event id; any other position reports
        // nothing.
        switch (position) {
            case 0:
                //全部
                MobclickAgent.onEvent(getActivity(), "16023");
                break;
            case 1:
                //进行中
                MobclickAgent.onEvent(getActivity(), "16021");
                break;
            case 2:
                //已结课
                MobclickAgent.onEvent(getActivity(), "16022");
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to the first key before the views are bound. For example, with the pager on page
     * 2 it returns "2".
     */
    public String getCurrentTabKey() {
        if (viewPager != null) {
            return tabTypes[viewPager.getCurrentItem()];
        } else {
            return tabTypes[0];
        }
    }

    public class CourseFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        /**
         * Same order as tabTypes and the page list. getPageTitle indexes this array directly, so
         * the fragment list must not have more than three entries.
         */
        private String[] titles = new String[]{"全部", "进行中", "已结课"};

        public CourseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
