/*
 * Serves a fixed list of fragments to a pager, one page per entry. The list is stored by
 * reference, so its order sets the page indices.
 */
package com.peltaren.uschool.activities.main.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的课程 和 课程表的适配器
 *
 */
public class PageAdapter extends FragmentPagerAdapter {
    private List<Fragment> pages;  //页面集合
    
    
    public PageAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages= pages;
    }
    
    @Override
    public  Fragment getItem(int position) {
          // The position must be within 0 to size - 1, or List.get throws.
          return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
    
}
