/*
 * On drawer open, casts the group's current child activity to NewsActivity; any exception from the
 * lookup or the cast is swallowed.
 */
package com.mirito.xhby.ui;

import android.widget.SlidingDrawer;

class ZhuankanDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final GroupZhuankan activity;

	ZhuankanDrawerOpenListener(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		NewsActivity parent = null;
		try {
			parent = ((NewsActivity) activity.getLocalActivityManager()
					.getCurrentActivity());
		} catch (Exception e) {
		}

	}
}
