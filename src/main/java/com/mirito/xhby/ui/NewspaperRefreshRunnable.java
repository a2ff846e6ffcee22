package com.mirito.xhby.ui;

/**
 * Refreshes the "new" marks when the change is about this list or one of its papers.
 */
class NewspaperRefreshRunnable implements Runnable {
	final NewspaperActivity activity;
	private final String target;

	NewspaperRefreshRunnable(NewspaperActivity activity, String target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void run() {
		// A null target refreshes nothing. Any target starting with this paper code, or keying a
		// shown item, refreshes the marks.
		if (target != null && (target.startsWith(activity.paperCode) || activity.itemViews.containsKey(target))) {
			activity.refreshNewMarkers();
		}
	}
}
