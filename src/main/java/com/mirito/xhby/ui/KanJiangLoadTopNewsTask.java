/*
 * Fetches the headlines for topNewsId with ApiClient.getHeadlineNews. On the UI thread it then
 * fills the pager, its adapter and the indicator.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Loads a channel's headlines into the top-news pager; the pager shows only when there are some.
 */
class KanJiangLoadTopNewsTask extends AsyncTask<Void, Void, List> {
	final KanJiangsuContentActivity activity;
	private final int topNewsId;

	KanJiangLoadTopNewsTask(KanJiangsuContentActivity activity, int topNewsId) {
		this.activity = activity;
		this.topNewsId = topNewsId;
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			return ApiClient.getHeadlineNews(topNewsId);
		} catch (Exception e) {
			Logger.error(KanJiangsuContentActivity.TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		// A failed or empty load changes nothing, so the container keeps whatever state it had.
		if (result != null && result.size() > 0) {
			activity.topNewsList = result;
			activity.topNewsAdapter.setItems(result);
			activity.topnewsViewPager.setAdapter(activity.topNewsAdapter);
			// The indicator gets one dot per headline, with the first selected to match the new
			// adapter's first page.
			activity.indexViewer.setPages(result.size(), 0);
			activity.topnewsContainer.setVisibility(View.VISIBLE);
		}
	}
}
