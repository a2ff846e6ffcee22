/*
 * Moves to the next article on click and reloads its content, keeping the previous and next
 * buttons' enabled state in line with the new position.
 */
package com.mirito.xhby.ui;

import android.view.View;

class NextArticleListener implements View.OnClickListener {
	final ArticleActivity activity;

	NextArticleListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both arrows are hidden on every click, before the bounds check.
		activity.previousButton.setVisibility(View.INVISIBLE);
		activity.nextButton.setVisibility(View.INVISIBLE);
		if (activity.currentIndex < activity.articles.size() - 1) {
			if (activity.currentIndex == 0) {
				activity.previousButton.setClickable(true);
				activity.previousButton.setEnabled(true);
			}
			// With 3 articles, going from index 1 to 2 reaches the last one, so next is disabled.
			if ((activity.currentIndex + 1) == activity.articles.size() - 1) {
				activity.nextButton.setClickable(false);
				activity.nextButton.setEnabled(false);
			}
			activity.currentIndex++;
			activity.loadContent(true, false);
		}
	}
}
