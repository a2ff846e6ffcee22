package com.mirito.xhby.ui;

/**
 * Redraws the "new" marks of the special editions after a change of read state.
 */
class NewIconsRefreshRunnable implements Runnable {
	final ZhuankanActivity activity;

	NewIconsRefreshRunnable(ZhuankanActivity activity, String key) {
		this.activity = activity;
	}

	public void run() {
		// Touches views, so it must run on the UI thread.
		activity.refreshNewIcons();
	}
}
