package com.mirito.xhby.model2;

import android.os.Bundle;
import android.support.v4.a.c;
import android.support.v4.app.ab;
import android.view.View;

import java.util.List;

class MoreLoaderCallbacks implements ab<List> {

	final BaseListFragment host;

	MoreLoaderCallbacks(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public c<List> a(int arg0, Bundle arg1) {
		host.onBeforeMoreLoad();
		host.progressBar.setVisibility(View.VISIBLE);
		MoreDataLoader loader = new MoreDataLoader(host.c(), host);
		return loader;
	}

	@Override
	public void a(c<List> arg0) {
	}

	@Override
	public void a(c<List> loader, List data) {
		host.onMoreDataLoaded(data);
		host.progressBar.setVisibility(View.GONE);
		if (data != null && host.adapter != null) {
			for (Object obj : data) {
				host.adapter.add(obj);
			}
			host.adapter.notifyDataSetChanged();
		}
	}
	
}
