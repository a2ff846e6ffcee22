/*
 * When the drawer opens, the group's current child activity is cast to NewsActivity and its fold
 * is hidden; a failed cast or a null child is silently ignored.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.widget.SlidingDrawer;

class BaozhiDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final GroupBaozhi activity;

	BaozhiDrawerOpenListener(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		try {
			NewsActivity parent = ((NewsActivity) activity
					.getLocalActivityManager().getCurrentActivity());
			parent.setFoldVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
	}
}
