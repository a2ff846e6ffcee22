/*
 * Loads one page of favorites from ApiClient in the background, then on the UI thread updates the
 * progress views, the "more" footer and activity.favorites. Three modes share this code: a full
 * refresh while activity.refreshing is set, a pull-to-refresh, and a footer load-more.
 * activity.loading stays true for the whole run, and page 0 replaces the list while later pages
 * append to it.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.DisplayType;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ToastUtil;

import java.util.List;

class FavoriteLoadTask extends AsyncTask<Void, Void, List> {
	final FavoriteActivity activity;

	private int page = 0;
	private boolean pullToRefresh = false;

	public FavoriteLoadTask(FavoriteActivity activity, int page) {
		this.activity = activity;
		this.page = page;
		pullToRefresh = false;
	}

	/**
	 * Pull-to-refresh constructor; page stays 0.
	 */
	public FavoriteLoadTask(FavoriteActivity activity, boolean pullToRefresh) {
		this.activity = activity;
		this.page = 0;
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Set before any work so the refresh listener will not start a second task.
		activity.loading = true;
		// A full refresh shows the central progress view. A pull-to-refresh shows no progress view
		// here, and its end is reported through onRefreshComplete.
		if (activity.refreshing) {
			activity.refreshProgress.setVisibility(View.VISIBLE);
		} else if (!pullToRefresh) {
			activity.loadMoreProgress.setVisibility(View.VISIBLE);
			activity.loadMoreText.setText("");
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return fetchFavorites(params);
	}

	protected List fetchFavorites(Void... params) {
		// The result stays null on any error, which the post-execute step reports as a failed
		// load.
		List result = null;
		try {
			result = ApiClient.getMyFavorites(page);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(List result) {
		applyFavorites(result);
	}

	protected void applyFavorites(List result) {
		super.onPostExecute(result);

		if (activity.refreshing) {
			activity.refreshProgress.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else if (!pullToRefresh) {
			activity.loadMoreProgress.setVisibility(View.GONE);
		} else {
			activity.listView.onRefreshComplete();
		}
		// Footer rules: null shows an error toast and keeps "more" clickable for a retry. Fewer
		// than 10 rows, for example 7, shows the no-more text and disables the footer, while 10 or
		// more keeps "more". An empty full refresh shows the empty text instead.
		if (result == null) {
			ToastUtil.show(activity
					.getString(R.string.message_error_getdata));

			activity.loadMoreText.setText(activity.getString(R.string.fav_more));
			activity.loadMoreText.setClickable(true);
		} else if (result.size() == 0 && activity.refreshing) {
			activity.loadMoreText.setText(activity.getString(R.string.fav_empty));
			activity.loadMoreText.setClickable(false);
		} else if (result.size() < 10) {
			activity.loadMoreText
					.setText(activity.getString(R.string.fav_no_more));
			activity.loadMoreText.setClickable(false);
		} else {
			activity.loadMoreText.setText(activity.getString(R.string.fav_more));
			activity.loadMoreText.setClickable(true);
		}
		if (result != null) {
			if (page == 0) {
				activity.favorites = result;
			} else {
				activity.favorites.addAll(result);
			}
			activity.refreshAdapter();
		}
		if (activity.refreshing)
			activity.refreshing = false;

		activity.loading = false;

		// The list ad is reloaded after every load, whether it succeeded or not.
		if (activity.adView != null) {
			activity.adView.setAdid(AdUrls.getAdId("wdsc",
					AdPosition.LIST));
			activity.adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			activity.adView.loadAd();
		}
	}
}
