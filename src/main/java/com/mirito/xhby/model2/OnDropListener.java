/*
 * Callback told that a dragged item was dropped, moving from one position to another.
 */
package com.mirito.xhby.model2;

public interface OnDropListener {
	public void onDrop(int from, int to);
}
