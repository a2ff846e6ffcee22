/*
 * Maps each tapped view id to a tab tag for RankActivityGroup.switchTab; ids not listed do
 * nothing.
 */
package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.R;

/**
 * Switches the ranking group to the tapped tab.
 */
class GroupTabClickListener implements View.OnClickListener {
	final RankActivityGroup activity;

	GroupTabClickListener(RankActivityGroup activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.click_rank:
				activity.switchTab("hit");
				break;
			// Ids and tags differ here: comment_num_rank opens "comment_rank" and comment_rank
			// opens "comment".
			case R.id.comment_num_rank:
				activity.switchTab("comment_rank");
				break;
			case R.id.comment_rank:
				activity.switchTab("comment");
				break;
		}
	}
}
