/*
 * Per-cell cache of the icon and badge views, stored as the cell's tag.
 */
package com.mirito.xhby.ui;

import android.widget.ImageView;

class ZhuankanViewHolder {
	final ZhuankanGridAdapter adapter;

	ImageView image;
	ImageView iconNew;

	ZhuankanViewHolder(ZhuankanGridAdapter adapter) {
		this.adapter = adapter;
	}
}
