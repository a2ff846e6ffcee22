package com.mirito.xhby.ui;

import com.mirito.xhby.model2.ActionCallback;

/**
 * Pull to refresh clears the ranking and loads it again from the latest day.
 */
class RankRefreshListener implements ActionCallback {
	final RankActivity activity;

	RankRefreshListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// A null date with true starts over from the latest ranking day.
		activity.loadRanking(null, true);
	}
}
