/*
 * Fetches a page of channel news off the UI thread with ApiClient.getFeaturedLiveNews. It then
 * merges the page into KanJiangsuContentActivity's dataList and adapter and reloads the list ad.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.DisplayType;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Loads a channel's news older than lessThan (0 = the newest). A refresh replaces the list,
 * otherwise the page is appended.
 */
class KanJiangLoadNewsTask extends AsyncTask<Void, Void, List> {
	final KanJiangsuContentActivity activity;
	private final boolean refresh;
	private final int number;
	private final int lessThan;
	private final int type;

	/**
	 * number is the page size ("more" asks for 10), lessThan is the id bound, and type is the
	 * channel passed through to the API.
	 */
	KanJiangLoadNewsTask(KanJiangsuContentActivity activity, boolean refresh, int number, int lessThan, int type) {
		this.activity = activity;
		this.refresh = refresh;
		this.number = number;
		this.lessThan = lessThan;
		this.type = type;
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			return ApiClient.getFeaturedLiveNews(number, lessThan, type);
		} catch (Exception e) {
			Logger.error(KanJiangsuContentActivity.TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		// The progress views, footer button and pull-to-refresh state are reset whether or not the
		// load worked.
		activity.progressLayout.setVisibility(View.GONE);
		activity.footProgress.setVisibility(View.GONE);
		activity.footButton.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.onRefreshComplete();
		if (result != null) {
			// The first page has no list to add to, so it is taken as it is even without a
			// refresh.
			if (refresh || activity.dataList == null) {
				activity.dataList = result;
			} else {
				// Appends in place to the list already held in dataList.
				activity.dataList.addAll(result);
			}
			activity.adapter.setItems(activity.dataList);
			activity.adapter.notifyDataSetChanged();
		}
		// The list ad is set up and reloaded after every load, whether it was a refresh or not.
		if (activity.adView != null) {
			activity.adView.setAdid(AdUrls.getAdId("kanjiangsu", AdPosition.LIST));
			activity.adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			activity.adView.loadAd();
		}
	}
}
