package com.mirito.xhby.model2;

import android.content.Context;
import android.support.v4.a.a_2;

import java.util.List;

class ListDataLoader extends a_2 {
	
	BaseListFragment host;
	
	public ListDataLoader(Context context, BaseListFragment fragment) {
		super(context);
		this.host = fragment;
	}
	
	@Override
	public Object d() {
		List list = null;
		try {
			list = host.loadInitialData();
		} catch (Exception e) {
		}
		return list;
	}

	@Override
	protected void h() {
	    super.h();
	    i();
	}

}
