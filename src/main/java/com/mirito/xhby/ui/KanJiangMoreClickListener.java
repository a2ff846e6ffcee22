package com.mirito.xhby.ui;

import android.view.View;

/**
 * "More" loads the channel news older than the last one shown.
 */
class KanJiangMoreClickListener implements View.OnClickListener {
	final KanJiangsuContentActivity activity;

	KanJiangMoreClickListener(KanJiangsuContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button is hidden while loading; onPostExecute shows it again.
		activity.footButton.setVisibility(View.GONE);
		activity.footProgress.setVisibility(View.VISIBLE);
		// Ten items older than the last shown id; false appends them.
		new KanJiangLoadNewsTask(activity, false, 10, activity.getLastId(activity.dataList), activity.type).execute();
	}
}
