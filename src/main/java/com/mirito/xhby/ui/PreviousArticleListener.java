/*
 * Mirrors NextArticleListener: steps back one article, re-enabling next when leaving the last one
 * and disabling previous on reaching index 0.
 */
package com.mirito.xhby.ui;

import android.view.View;

class PreviousArticleListener implements View.OnClickListener {
	final ArticleActivity activity;

	PreviousArticleListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.previousButton.setVisibility(View.INVISIBLE);
		activity.nextButton.setVisibility(View.INVISIBLE);
		if (activity.currentIndex > 0) {
			if (activity.currentIndex == activity.articles.size() - 1) {
				activity.nextButton.setClickable(true);
				activity.nextButton.setEnabled(true);
			}
			// With 3 articles, going from 1 to 0 disables previous, while going from 2 to 1 only
			// re-enables next.
			if ((activity.currentIndex - 1) == 0) {
				activity.previousButton.setClickable(false);
				activity.previousButton.setEnabled(false);
			}
			activity.currentIndex--;
			activity.loadContent(true, false);
		}
	}
}
