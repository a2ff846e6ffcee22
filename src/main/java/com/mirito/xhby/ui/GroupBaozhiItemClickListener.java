/*
 * Forwards each grid tap to GroupBaozhi.openPaper with the adapter position as it is; no offset is
 * applied.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.widget.AdapterView;

class GroupBaozhiItemClickListener implements AdapterView.OnItemClickListener {
	final GroupBaozhi activity;

	GroupBaozhiItemClickListener(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openPaper(position);
	}
}
