package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnRefreshListener;

/**
 * Pull to refresh reloads the newest live news and headlines.
 */
class LiveNewsRefreshListener implements OnRefreshListener {
	final LiveNewsActivity activity;

	LiveNewsRefreshListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// "0" asks for the newest page, and true replaces the list instead of appending.
		new LiveNewsLoadNewsTask(activity, true).execute("0");
		new LiveNewsLoadTopNewsTask(activity).execute();
	}
}
