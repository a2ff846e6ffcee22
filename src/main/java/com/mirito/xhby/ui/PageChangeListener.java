/*
 * Checks the radio button at the selected page's index, so radioButtons must hold one button per
 * page, in page order. Scrolling itself is ignored.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Checks the special-edition radio button of the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ZhuankanActivity activity;

	PageChangeListener(ZhuankanActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		((RadioButton) activity.radioButtons.get(position)).setChecked(true);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
