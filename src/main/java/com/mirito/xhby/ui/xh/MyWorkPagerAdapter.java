package com.mirito.xhby.ui.xh;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class MyWorkPagerAdapter extends android.support.v4.app.t {
	final MyWorkActivity activity;
	
	private ArrayList fragments; 
	
	public MyWorkPagerAdapter(MyWorkActivity activity,
			FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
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
