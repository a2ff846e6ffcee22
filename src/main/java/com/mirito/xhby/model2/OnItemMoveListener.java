/*
 * Callback told that an item moved from one list position to another.
 */
package com.mirito.xhby.model2;

public interface OnItemMoveListener {
	public void onMove(int from, int to);
}
