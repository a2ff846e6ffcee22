/*
 * Callback receiving a HorizontalScrollView's new and previous scroll offsets.
 */
package com.mirito.xhby.model2;

import android.widget.HorizontalScrollView;

public interface ScrollListener {
	public void onScrolled(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
}
