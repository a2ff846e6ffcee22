/*
 * Forwards a click on a top-news page to the adapter's listener with the page position and the
 * adapter's current item list, and does nothing when no listener is set.
 */
package com.mirito.xhby.adapter;

import android.view.View;

class TopNewsClickListener implements View.OnClickListener {
	final TopNewsPagerAdapter adapter;
    private final int position;

    TopNewsClickListener(TopNewsPagerAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
	}

    @Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position, adapter.items);
		}
	}
	
}
