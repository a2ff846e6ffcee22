/*
 * Forwards each grid tap to GroupZhuankan.openPaper with the adapter position as it is; no offset
 * is applied.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.widget.AdapterView;

class ZhuankanItemClickListener implements AdapterView.OnItemClickListener {
	final GroupZhuankan activity;

	ZhuankanItemClickListener(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openPaper(position);
	}
}
