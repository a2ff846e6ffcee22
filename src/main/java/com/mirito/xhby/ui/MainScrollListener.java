package com.mirito.xhby.ui;

import android.widget.HorizontalScrollView;

import com.mirito.xhby.model2.ScrollListener;

/**
 * Shows the left and right tab arrows only while the tab bar can still scroll that way.
 */
class MainScrollListener implements ScrollListener {
	final MainActivity activity;

	MainScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Alpha 0 hides the arrow but keeps its space.
		activity.leftArrow.setAlpha(x <= 0 ? 0 : 255);
		// Hidden once x reaches the tabs' width minus the visible width, e.g. 800 - 480 = 320.
		activity.rightArrow.setAlpha(x >= activity.tabsLayout.getWidth() - scrollView.getWidth() ? 0 : 255);
	}
}
