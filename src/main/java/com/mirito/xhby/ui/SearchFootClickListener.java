package com.mirito.xhby.ui;

import android.view.View;

/**
 * "More" asks for the next page of results for the same keyword.
 */
class SearchFootClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchFootClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// page is advanced first, because SearchTask reads it when it runs.
		activity.page++;
		new SearchTask(activity).execute(activity.query);
	}
}
