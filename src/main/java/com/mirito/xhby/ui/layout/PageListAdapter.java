/*
 * Holds the chooser's page names in ArrayAdapter's built-in text rows and colours the row at the
 * selected position. setSelected only stores the index, so the list must be redrawn to show it.
 */
package com.mirito.xhby.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The page names of the page chooser; the selected page is highlighted.
 */
class PageListAdapter extends ArrayAdapter {
	private int selected = 0;

	PageListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	void setNames(List names) {
		clear();
		addAll(names);
	}

	void setSelected(int position) {
		selected = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// Both colours are set on every call because a recycled row keeps the background of its
		// last position.
		view.setBackgroundColor(position == selected ? Color.LTGRAY : Color.WHITE);
		view.setTextColor(Color.BLACK);
		return view;
	}
}
