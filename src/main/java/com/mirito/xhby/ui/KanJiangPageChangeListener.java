/*
 * Only page selection matters here: it moves indexViewer to the new position.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the headline indicator dot in step with the pager.
 */
class KanJiangPageChangeListener implements ViewPager.OnPageChangeListener {
	final KanJiangsuContentActivity activity;

	KanJiangPageChangeListener(KanJiangsuContentActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		activity.indexViewer.setCurrentPosition(position);
	}

	/**
	 * Scrolling updates nothing; the dot moves only when a page is selected.
	 */
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
