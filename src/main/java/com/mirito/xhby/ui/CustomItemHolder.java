/*
 * Per-row cache of a checkbox and a title view, kept in the row's tag.
 */
package com.mirito.xhby.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class CustomItemHolder {
	final CustomNewspaperAdapter adapter;
	CheckBox checkBox;
	TextView titleView;

	CustomItemHolder(CustomNewspaperAdapter adapter) {
		this.adapter = adapter;
	}
}
