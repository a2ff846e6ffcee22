package com.mirito.xhby.ui;

/**
 * Redraws the "new" marks of the special editions after a change of read state.
 */
class SelectPaperRunnable implements Runnable {
	final ZhuankanActivity activity;

	SelectPaperRunnable(ZhuankanActivity activity, String key) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshNewIcons();
	}
}
