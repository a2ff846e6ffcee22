/*
 * Handles a click by collapsing the article screen's comment panel, and does nothing else.
 */
package com.mirito.xhby.ui;

import android.view.View;

class ArticleToggleClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleToggleClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissCommentPanel();
	}
}
