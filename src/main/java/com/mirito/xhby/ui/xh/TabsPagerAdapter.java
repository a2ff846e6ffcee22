/*
 * Serves FragmentTabs' pager from a fixed list of fragments, returning each one by index and using
 * the list size as the page count.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class TabsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final FragmentTabs tabs;
	
	private ArrayList fragments; 
	
	public TabsPagerAdapter(FragmentTabs tabs,
			FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.tabs = tabs;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Elements are cast to Fragment here, so the list must hold only fragments.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
