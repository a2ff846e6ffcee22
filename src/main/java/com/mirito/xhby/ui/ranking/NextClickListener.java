package com.mirito.xhby.ui.ranking;

import android.view.View;

/**
 * Moves the date bar to the day after, but not past the current date.
 */
class NextClickListener implements View.OnClickListener {
	final DatebarFragment fragment;

	NextClickListener(DatebarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With no date selected there is nothing to step from, so the tap is ignored.
		if (fragment.selectedDate != null) {
			java.util.Date next = DatebarFragment.nextDay(fragment.selectedDate);
			// The current date itself may be reached; with no current date known there is no upper
			// limit.
			if (fragment.currentDate == null || !next.after(fragment.currentDate)) {
				fragment.selectDate(next);
			}
		}
	}
}
