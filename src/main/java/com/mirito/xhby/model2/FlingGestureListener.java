/*
 * Removes the item being dragged in a TouchInterceptor when the user flings right faster than 1000
 * pixels per second and lets go past two thirds of the drag view's width. It then stops the drag
 * and collapses the expanded views.
 */
package com.mirito.xhby.model2;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchInterceptor interceptor;

	FlingGestureListener(TouchInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (interceptor.dragView != null) {
			if (velocityX > 1000) {
				Rect r = interceptor.tempRect;
				interceptor.dragView.getDrawingRect(r);
				// Example: with r.right at 300, the release x must exceed 200.
				if (e2.getX() > r.right * 2 / 3) {
					// fast fling right with release near the right edge of the
					// screen
					interceptor.stopDrag();
					interceptor.removeListener.onRemove(interceptor.dragPosition);
					interceptor.unExpandViews(true);
				}
			}
			// Every fling during a drag is consumed, even when nothing is removed.
			return true;
		}
		return false;
	}
}
