/*
 * Runs ApiClient.getLiveNews off the UI thread. On the UI thread it then resets the footer and
 * refresh state, merges the page into LiveNewsActivity's dataList and reloads the list ad.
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
 * Loads live news older than the id given to execute ("0" = the newest). A refresh replaces the
 * list, otherwise the page is appended.
 */
class LiveNewsLoadNewsTask extends AsyncTask<String, Void, List> {
	final LiveNewsActivity activity;
	private final boolean refresh;

	LiveNewsLoadNewsTask(LiveNewsActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			// A non-numeric id throws inside the try and ends as a null result, like any other
			// failure.
			return ApiClient.getLiveNews(Integer.parseInt(params[0]));
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.footProgress.setVisibility(View.GONE);
		activity.footButton.setVisibility(View.VISIBLE);
		activity.listView.onRefreshComplete();
		if (result != null) {
			// The first page, or a refresh, replaces dataList; a later page is appended to it in
			// place.
			if (refresh || activity.dataList == null) {
				activity.dataList = result;
			} else {
				activity.dataList.addAll(result);
			}
			activity.adapter.setItems(activity.dataList);
			activity.adapter.notifyDataSetChanged();
		}
		// The ad is reloaded after each load under the "jsxw" list id, whether or not news came
		// back.
		if (activity.adView != null) {
			activity.adView.setAdid(AdUrls.getAdId("jsxw", AdPosition.LIST));
			activity.adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			activity.adView.loadAd();
		}
	}
}
