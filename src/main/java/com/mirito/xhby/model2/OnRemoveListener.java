/*
 * Callback given the position of an item to remove, as FlingGestureListener does after a
 * qualifying fling.
 */
package com.mirito.xhby.model2;

public interface OnRemoveListener {
	public void onRemove(int position);
}
