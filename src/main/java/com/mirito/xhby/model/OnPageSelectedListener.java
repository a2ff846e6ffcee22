package com.mirito.xhby.model;

/**
 * Told the page an ImageViewTouchViewPager moved to.
 */
public interface OnPageSelectedListener {
	/**
	 * Called only when the page differs from the last one PageChangeListener recorded.
	 */
	void onPageSelected(int position);
}
