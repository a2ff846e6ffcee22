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
 * Loads one day of the ranking (type 0 = most read, 1 = most commented) into the list, under the
 * day's group. With no date given it starts from the day the server last updated the rankings.
 */
class RankDataLoader extends AsyncTask<String, Void, List> {
	final RankActivity activity;
	private final int type;
	private String date;

	RankDataLoader(RankActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			if (params.length > 0) {
				date = params[0];
			} else {
				String update = ApiClient.getPopularArticleUpdate();
				// A blank or missing server date falls back to the last day loaded.
				date = (update != null && update.trim().length() != 0) ? update.trim() : activity.updateTime;
			}
			// Any type other than 0 loads the most-commented list.
			return type == 0 ? ApiClient.getTopPageList(date) : ApiClient.getPopularArticleTopList(date);
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		activity.progressLayout.setVisibility(View.GONE);
		// All loading indicators end here, whichever request started the task.
		activity.footProgressBar.setVisibility(View.GONE);
		activity.moreButton.setVisibility(View.VISIBLE);
		activity.refreshList.onRefreshComplete();
		// "More" goes on from this day even when it has no ranking.
		activity.updateTime = date;
		// On failure the loaded days are left as they were.
		if (result != null) {
			activity.dataList = result;
			// An empty day still replaces dataList but gets no group.
			if (result.size() != 0) {
				activity.sortedMap.put(date, result);
			}
			activity.adapter.setChildMap(activity.sortedMap);
			activity.adapter.notifyDataSetChanged();
			activity.expandAllGroups();
		}
		// The ad loads after every attempt, whether it failed or not.
		if (activity.adView != null) {
			activity.adView.setAdid(AdUrls.getAdId("djph", AdPosition.LIST));
			activity.adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			activity.adView.loadAd();
		}
	}
}
