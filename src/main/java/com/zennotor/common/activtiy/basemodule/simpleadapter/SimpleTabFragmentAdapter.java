/*
 * Serves a ViewPager a fixed list of fragments supplied by the caller, one page per entry, and
 * labels each page from a parallel array of titles.
 */
package com.zennotor.common.activtiy.basemodule.simpleadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments; the titles name the tabs.
 */
public class SimpleTabFragmentAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;
	private final String[] titles;

	public SimpleTabFragmentAdapter(List<Fragment> fragments, FragmentManager fm, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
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
		// A null array, or one shorter than the fragment list, gives those pages a null title
		// instead of an index error; three fragments and two titles leave page 2 untitled.
		return titles != null && position < titles.length ? titles[position] : null;
	}
}
