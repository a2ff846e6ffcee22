/*
 * Passes only page selections to the activity's indicator. The scroll callbacks are left empty.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the headline indicator dot in step with the pager.
 */
class LiveNewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final LiveNewsActivity activity;

	LiveNewsPageChangeListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		// The position is zero-based, which matches the indicator that LiveNewsLoadTopNewsTask set
		// up starting from page 0.
		activity.indexViewer.setCurrentPosition(position);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
