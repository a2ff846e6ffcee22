/*
 * A ViewPager whose pages can hold zoomable images. While an image can still pan in the drag
 * direction, the drag stays with the image instead of turning the page. Page changes go to a
 * listener installed at construction.
 */
package com.mirito.xhby.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Support ImageViewTouch scroll mode
 * 
 */
public class ImageViewTouchViewPager extends ViewPager {

	int currentIndex;

	OnPageSelectedListener pageSelectedListener;

	public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public ImageViewTouchViewPager(Context context) {
		super(context);
		init();
	}

	/**
	 * Init ViewPager
	 */
	private void init() {
		// Records the starting page, which is 0 before any adapter is set.
		currentIndex = getCurrentItem();
		setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Make view scrollable
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof ImageViewTouch) {
			// ViewPager asks this before taking over a horizontal drag, so returning true keeps
			// the gesture with an image that can still move by dx.
			return ((ImageViewTouch) v).canScroll(dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}

	/**
	 * Page Selected Listener; invoked when a ImageViewTouchViewPager's page is
	 * selected;
	 */
	public void setOnPageSelectedListener(OnPageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}

}
