/*
 * Closes the article screen on click, dismissing the comment panel before the activity finishes.
 */
package com.mirito.xhby.ui;

import android.view.View;

class ArticleCloseListener implements View.OnClickListener {

	final ArticleActivity activity;

	ArticleCloseListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissCommentPanel();
		activity.finish();
	}

}
