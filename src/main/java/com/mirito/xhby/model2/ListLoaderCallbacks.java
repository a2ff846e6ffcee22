/*
 * Callbacks for the initial or refreshed load. Creating the loader runs the fragment's
 * onBeforeInitialLoad hook and shows the spinner. A finished load runs onInitialDataLoaded, hides
 * the spinner, ends the pull-to-refresh state and replaces the adapter contents with the new list.
 */
package com.mirito.xhby.model2;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import java.util.List;

class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks<List> {

	final BaseListFragment host;

	ListLoaderCallbacks(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public Loader<List> onCreateLoader(int id, Bundle bundle) {
		host.onBeforeInitialLoad();
		host.progressBar.setVisibility(View.VISIBLE);
		return new ListDataLoader(host.getActivity(), host);
	}

	@Override
	public void onLoaderReset(Loader<List> loader) {
	}

	@Override
	public void onLoadFinished(Loader<List> loader, List data) {
		host.onInitialDataLoaded(data);
		host.progressBar.setVisibility(View.GONE);
		host.listView.onRefreshComplete();
		// A null result, from a failed load, leaves the current items in place.
		if (data != null && host.adapter != null) {
			host.adapter.clear();
			for (Object obj : data) {
				host.adapter.add(obj);
			}
			host.adapter.notifyDataSetChanged();
		}
	}

}
