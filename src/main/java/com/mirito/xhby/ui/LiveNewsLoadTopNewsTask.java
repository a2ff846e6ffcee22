/*
 * Fetches the headline list on a worker thread and, back on the UI thread, gives it to the
 * activity's adapter, pager and page indicator. Any exception during the fetch is logged and
 * becomes null.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Loads the headlines into the top-news pager; the pager shows only when there are some.
 */
class LiveNewsLoadTopNewsTask extends AsyncTask<Void, Void, List> {
	final LiveNewsActivity activity;

	LiveNewsLoadTopNewsTask(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			return ApiClient.getHeadlineTop();
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		// A null or empty result changes nothing, so headlines already on screen stay as they
		// were.
		if (result != null && result.size() > 0) {
			activity.topNewsList = result;
			activity.topNewsAdapter.setItems(result);
			activity.topnewsViewPager.setAdapter(activity.topNewsAdapter);
			// The indicator gets the page count and starts on page 0, which matches the adapter
			// that was just set.
			activity.indexViewer.setPages(result.size(), 0);
			activity.topnewsContainer.setVisibility(View.VISIBLE);
		}
	}
}
