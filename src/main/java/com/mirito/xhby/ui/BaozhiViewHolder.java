/*
 * Per-cell cache of the badge and icon views, stored as the cell's tag.
 */
package com.mirito.xhby.ui;

import android.widget.ImageView;

class BaozhiViewHolder {
	final BaozhiGridAdapter adapter;
	ImageView iconNew;
	ImageView image;

	BaozhiViewHolder(BaozhiGridAdapter adapter) {
		this.adapter = adapter;
	}
}
