/*
 * Reveals the activity's comment count text once an animation ends; the start and repeat callbacks
 * do nothing.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.view.animation.Animation;

class ShowOnAnimationEndListener implements Animation.AnimationListener {
	final ArticleActivity activity;

	ShowOnAnimationEndListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.commentCountText.setVisibility(View.VISIBLE);
	}

}
