/*
 * Footer click handler; the page number to fetch comes from activity.getCurrentPage(), not from
 * this listener.
 */
package com.mirito.xhby.ui;

import android.view.View;

class FavoriteMoreClickListener implements View.OnClickListener {
    final FavoriteActivity activity;

    FavoriteMoreClickListener(FavoriteActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.loadPage(activity.getCurrentPage());
    }
}
