package com.mirito.xhby.ui;

import android.view.animation.Animation;

/**
 * When the selector has slid out, the host refreshes its content (opens a picked item).
 */
class SelectorHideListener implements Animation.AnimationListener {
	final SelectorActivity activity;

	SelectorHideListener(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This runs only after the slide-out ends, so a picked item opens once the selector is
		// gone.
		activity.onRefresh();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
