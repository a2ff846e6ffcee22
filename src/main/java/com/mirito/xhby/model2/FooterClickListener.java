/*
 * Starts the host fragment's load-more loader when the list footer button is clicked.
 */
package com.mirito.xhby.model2;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final BaseListFragment host;

	FooterClickListener(BaseListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.startMoreLoad();
	}
}
