/*
 * Collapses the comment panel when a touch on the article content ends.
 */
package com.mirito.xhby.ui;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener implements View.OnTouchListener {
	final ArticleActivity activity;

	ArticleTouchListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 点击内容部分时，将输入框折叠起来
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.dismissCommentPanel();
		}
		// Returning false leaves the event to the touched view, so its own scrolling and taps
		// still happen.
		return false;
	}

}
