/*
 * Tells GroupBaozhi's grid adapter that its data changed; it must run on the UI thread.
 */
package com.mirito.xhby.ui;

class BaozhiRefreshRunnable implements Runnable {
	final GroupBaozhi activity;

	BaozhiRefreshRunnable(GroupBaozhi activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
