/*
 * Callbacks for loading more items. Creating the loader runs onBeforeMoreLoad and shows the
 * spinner. A finished load runs onMoreDataLoaded and hides the spinner, but leaves the
 * pull-to-refresh state alone.
 */
package com.mirito.xhby.model2;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import java.util.List;

class MoreLoaderCallbacks implements LoaderManager.LoaderCallbacks<List> {

	final BaseListFragment host;

	MoreLoaderCallbacks(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public Loader<List> onCreateLoader(int id, Bundle args) {
		host.onBeforeMoreLoad();
		host.progressBar.setVisibility(View.VISIBLE);
		return new MoreDataLoader(host.getActivity(), host);
	}

	@Override
	public void onLoaderReset(Loader<List> loader) {
	}

	@Override
	public void onLoadFinished(Loader<List> loader, List data) {
		host.onMoreDataLoaded(data);
		host.progressBar.setVisibility(View.GONE);
		// New items go after the existing ones, and a null result leaves the list unchanged.
		if (data != null && host.adapter != null) {
			for (Object obj : data) {
				host.adapter.add(obj);
			}
			host.adapter.notifyDataSetChanged();
		}
	}
	
}
