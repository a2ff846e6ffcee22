package com.mirito.xhby.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped position to GroupBaozhi.
 */
class GroupBaozhiItemClickListener implements AdapterView.OnItemClickListener {
	final GroupBaozhi activity;

	GroupBaozhiItemClickListener(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		activity.openPaper(arg2);
	}
}
