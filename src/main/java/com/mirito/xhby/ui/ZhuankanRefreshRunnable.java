/*
 * Tells GroupZhuankan's grid adapter that its data changed; it must run on the UI thread.
 */
package com.mirito.xhby.ui;

class ZhuankanRefreshRunnable implements Runnable {
	final GroupZhuankan activity;

	ZhuankanRefreshRunnable(GroupZhuankan activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
