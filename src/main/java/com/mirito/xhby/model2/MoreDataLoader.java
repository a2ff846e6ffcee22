/*
 * Background loader that calls the host fragment's loadMoreData, logs any exception and returns
 * null in its place.
 */
package com.mirito.xhby.model2;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.ixnelio.framework.log.Logger;

import java.util.List;

class MoreDataLoader extends AsyncTaskLoader {
	
	BaseListFragment host;
	
	public MoreDataLoader(Context context, BaseListFragment fragment) {
		super(context);
		this.host = fragment;
	}
	
	@Override
	public Object loadInBackground() {
		List list = null;
		try {
			list = host.loadMoreData();
		} catch (Exception e) {
			Logger.error("MoreDataLoader", e.getMessage(), e);
		}
		return list;
	}

	@Override
	protected void onStartLoading() {
	    super.onStartLoading();
	    // AsyncTaskLoader does not load on its own when started, so without forceLoad
	    // loadInBackground would never run.
	    forceLoad();
	}

}
