/*
 * Serves MyWorkActivity's pager from a fixed list of fragments, returning each one by index and
 * reporting the list size as the page count.
 */
package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class MyWorkPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MyWorkActivity activity;
	
	private ArrayList fragments; 
	
	public MyWorkPagerAdapter(MyWorkActivity activity,
			FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Entries are raw objects cast here, so a non-Fragment element throws ClassCastException
		// when its page is built.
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
