/*
 * Click handler for GroupBaozhi; its onClick body is empty, so clicks do nothing.
 */
package com.mirito.xhby.ui;

import android.view.View;

class GroupBaozhiClickListener implements View.OnClickListener {
	final GroupBaozhi activity;

	GroupBaozhiClickListener(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
