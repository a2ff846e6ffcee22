/*
 * Updates the counter text on each page selection. The position is zero-based, so the first of
 * five pictures reads "1 / 5".
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;

/**
 * Shows "n / total" for the picture swiped to.
 */
class PicPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowPicAlbum activity;

	PicPageChangeListener(ShowPicAlbum activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		activity.countText.setText((position + 1) + " / " + activity.pictures.length);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
