/*
 * Steps the fragment's selected date back one day through selectDate; with no selected date, a
 * click does nothing.
 */
package com.mirito.xhby.ui.ranking;

import android.view.View;

/**
 * Moves the date bar to the day before.
 */
class PrevClickListener implements View.OnClickListener {
	final DatebarFragment fragment;

	PrevClickListener(DatebarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.selectedDate != null) {
			// Unlike the next button, this has no lower limit.
			fragment.selectDate(DatebarFragment.previousDay(fragment.selectedDate));
		}
	}
}
