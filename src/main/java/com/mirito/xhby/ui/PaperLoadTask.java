/*
 * Passes its two string params, in order, to getRecommendedPagelist and runs that fetch on a
 * worker thread. Any exception is logged and turned into null.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Loads the top news (the recommended articles) of one paper issue into the pager above the list.
 */
class PaperLoadTask extends AsyncTask<String, Void, List> {
	final NewsActivity activity;

	PaperLoadTask(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			return ApiClient.getRecommendedPagelist(params[0], params[1]);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		// A null result from a failed fetch and an empty list are treated alike: the top-news area
		// is hidden and the adapter is left untouched.
		if (result == null || result.isEmpty()) {
			activity.topNewsContainer.setVisibility(View.GONE);
			return;
		}
		activity.topNewsAdapter.setItems(result);
		activity.topNewsPager.setAdapter(activity.topNewsAdapter);
		activity.topNewsIndicator.setPages(result.size(), 0);
		activity.topNewsContainer.setVisibility(View.VISIBLE);
	}
}
