package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.image.AppUtils;

/**
 * "More" loads the ranking of the day before the last one loaded.
 */
class RankFootClickListener implements View.OnClickListener {
	final RankActivity activity;

	RankFootClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreButton.setVisibility(View.GONE);
		activity.footProgressBar.setVisibility(View.VISIBLE);
		// updateTime is the last day tried, so each tap steps back one more day.
		activity.loadRanking(AppUtils.previousDay(activity.updateTime), false);
	}
}
