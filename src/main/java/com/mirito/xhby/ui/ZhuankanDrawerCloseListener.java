/*
 * On drawer close, casts the group's current child activity to NewsActivity; any exception from
 * the lookup or the cast is swallowed.
 */
package com.mirito.xhby.ui;

import android.widget.SlidingDrawer;

class ZhuankanDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final GroupZhuankan activity;

	ZhuankanDrawerCloseListener(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		NewsActivity parent = null;
		try {
			parent = ((NewsActivity) activity.getLocalActivityManager()
					.getCurrentActivity());
		} catch (Exception e) {
		}

	}
}
