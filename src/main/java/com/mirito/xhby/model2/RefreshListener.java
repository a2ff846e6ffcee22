/*
 * Restarts the host fragment's initial load whenever the list reports a pull-to-refresh.
 */
package com.mirito.xhby.model2;

class RefreshListener implements OnRefreshListener {

	final BaseListFragment host;

	RefreshListener(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.startInitialLoad();
	}

}
