package com.mirito.xhby.ui.ranking;

import android.view.View;

/**
 * A tap on the date opens the date picker.
 */
class DateTextClickListener implements View.OnClickListener {
	final DatebarFragment fragment;

	DateTextClickListener(DatebarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker();
	}
}
