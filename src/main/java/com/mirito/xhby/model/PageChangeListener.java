/*
 * Forwards page selections from a ViewPager to the pager's own listener. It reads and writes the
 * pager's currentIndex and pageSelectedListener fields directly.
 */
package com.mirito.xhby.model;

import android.support.v4.view.ViewPager;

/**
 * Passes a change of page on to the pager's page-selected listener.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageViewTouchViewPager pager;

	PageChangeListener(ImageViewTouchViewPager pager) {
		this.pager = pager;
	}

	public void onPageSelected(int position) {
		// Notifies only when the position differs from the stored index, so reselecting the
		// current page is silent.
		if (position != pager.currentIndex && pager.pageSelectedListener != null) {
			pager.pageSelectedListener.onPageSelected(position);
		}
		// Updated even with no listener set, so the next comparison uses the real current page.
		pager.currentIndex = position;
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
