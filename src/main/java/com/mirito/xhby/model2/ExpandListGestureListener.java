/*
 * Treats a scroll as handled only when its vertical distance exceeds its horizontal one: a dy of
 * 10 and a dx of 3 gives true, and equal distances give false.
 */
package com.mirito.xhby.model2;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ExpandListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PullToRefreshExpandListView listView;
	
	ExpandListGestureListener(PullToRefreshExpandListView listView) {
		this.listView = listView;
	}
	
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
