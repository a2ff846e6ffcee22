package com.mirito.xhby.model2;

import android.os.Bundle;
import android.support.v4.a.c;
import android.support.v4.app.ab;
import android.view.View;

import java.util.List;

class ListLoaderCallbacks implements ab<List> {

	final BaseListFragment host;

	ListLoaderCallbacks(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public c<List> a(int arg0, Bundle bundle) {
		host.onBeforeInitialLoad();
		host.progressBar.setVisibility(View.VISIBLE);
		ListDataLoader loader = new ListDataLoader(host.c(), host);
		return loader;
	}

	@Override
	public void a(c<List> arg0) {
	}

	@Override
	public void a(c<List> loader, List data) {
		host.onInitialDataLoaded(data);
		host.progressBar.setVisibility(View.GONE);
		host.listView.onRefreshComplete();
		if (data != null && host.adapter != null) {
			host.adapter.clear();
			for (Object obj : data) {
				host.adapter.add(obj);
			}
			host.adapter.notifyDataSetChanged();
		}
	}

}
