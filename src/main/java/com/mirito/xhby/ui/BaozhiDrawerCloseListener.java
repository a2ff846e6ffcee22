/*
 * When the drawer closes, the group's current child activity is cast to NewsActivity and its fold
 * is shown; a failed cast or a null child is silently ignored.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.widget.SlidingDrawer;

class BaozhiDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final GroupBaozhi activity;

	BaozhiDrawerCloseListener(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		try {
			NewsActivity parent = ((NewsActivity) activity
					.getLocalActivityManager().getCurrentActivity());
			parent.setFoldVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}
}
