package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnRefreshListener;

/**
 * Pull to refresh reloads the channel's newest news and headlines.
 */
class KanJiangRefreshListener implements OnRefreshListener {
	final KanJiangsuContentActivity activity;

	KanJiangRefreshListener(KanJiangsuContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// What a refresh reloads is decided in loadData.
		activity.loadData();
	}
}
