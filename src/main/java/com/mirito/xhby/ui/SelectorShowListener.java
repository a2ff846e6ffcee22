package com.mirito.xhby.ui;

import android.view.animation.Animation;

/**
 * When the selector has slid in, the host is told it is attached.
 */
class SelectorShowListener implements Animation.AnimationListener {
	final SelectorActivity activity;

	SelectorShowListener(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This is called after the slide-in finishes, not when it starts.
		activity.onAttached();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
