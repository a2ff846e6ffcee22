/*
 * Pages through a fixed list of fragments built by the caller; the list's order and size become
 * the pager's.
 */
package com.mirito.xhby.ui.layout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One PageLayoutFragment per newspaper page.
 */
class PagePagerAdapter extends FragmentStatePagerAdapter {
	private final List fragments;

	PagePagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Each element must be a Fragment; positions follow the list's order.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
