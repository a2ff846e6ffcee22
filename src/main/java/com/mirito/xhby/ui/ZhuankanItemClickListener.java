package com.mirito.xhby.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped position to GroupZhuankan.
 */
class ZhuankanItemClickListener implements AdapterView.OnItemClickListener {
	final GroupZhuankan activity;

	ZhuankanItemClickListener(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		activity.openPaper(arg2);
	}
}
