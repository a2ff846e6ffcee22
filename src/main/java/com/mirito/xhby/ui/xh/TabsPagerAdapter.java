package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class TabsPagerAdapter extends android.support.v4.app.t {
	final FragmentTabs tabs;
	
	private ArrayList fragments; 
	
	public TabsPagerAdapter(FragmentTabs tabs,
			FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.tabs = tabs;
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
	
	@Override
	public int a(Object object) {
		return super.a(object);
	}
}
