package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnLoadMoreListener;

/**
 * On pull-to-refresh, reloads the first page unless a load is already running.
 */
class FavoriteRefreshListener implements OnLoadMoreListener {
	final FavoriteActivity activity;

	FavoriteRefreshListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.loading)
			new FavoriteLoadTask(activity, true).execute();
	}
}
