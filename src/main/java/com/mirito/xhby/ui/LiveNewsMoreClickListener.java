package com.mirito.xhby.ui;

import android.view.View;

/**
 * "More" loads the live news older than the last one shown.
 */
class LiveNewsMoreClickListener implements View.OnClickListener {
	final LiveNewsActivity activity;

	LiveNewsMoreClickListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.footButton.setVisibility(View.GONE);
		activity.footProgress.setVisibility(View.VISIBLE);
		// The id goes as a String because the task parses params[0]; false appends the page.
		new LiveNewsLoadNewsTask(activity, false).execute(String.valueOf(activity.getLastId(activity.dataList)));
	}
}
