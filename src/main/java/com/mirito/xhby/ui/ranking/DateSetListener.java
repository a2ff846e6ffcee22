/*
 * Turns the dialog's year, month and day into a Date and passes it to the fragment's selectDate.
 */
package com.mirito.xhby.ui.ranking;

import android.widget.DatePicker;
import android.app.DatePickerDialog;

import java.util.Calendar;

/**
 * The picked date becomes the selected one.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatebarFragment fragment;

	DateSetListener(DatebarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Only the date fields change, so the Date keeps the current time of day; the month is
		// zero-based in both APIs.
		c.set(year, month, day);
		fragment.selectDate(c.getTime());
	}
}
