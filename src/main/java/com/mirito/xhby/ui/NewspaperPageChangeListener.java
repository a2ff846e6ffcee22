/*
 * Records the selected page on the activity and moves the indicator to it. Scroll progress and
 * scroll state are ignored.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator on the page of paper icons shown.
 */
class NewspaperPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewspaperActivity activity;

	NewspaperPageChangeListener(NewspaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage is the zero-based page index, the same index NewspaperPagerAdapter
		// multiplies by pageSize to find that page's first paper.
		activity.currentPage = position;
		activity.pageIndicator.setCurrentPosition(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
