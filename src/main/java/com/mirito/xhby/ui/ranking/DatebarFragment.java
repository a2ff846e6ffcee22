/*
 * Shows a date bar with previous and next buttons and a tappable date label, and keeps the
 * selected date that drives the label. selectDate stores a date, refreshes the label and then
 * notifies the registered listener. showDatePicker reopens the dialog built in onCreateView at the
 * selected date. currentDate is kept apart from selectedDate and is read back only as text by
 * getDateText.
 */
package com.mirito.xhby.ui.ranking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.image.AppUtils;
import com.ixnelio.framework.log.Logger;

import java.util.Calendar;
import java.util.Date;

public class DatebarFragment extends Fragment {

	private TextView dateTextView;

	private ImageView prevButton;

	private ImageView nextButton;

	private DatePickerDialog datePickerDialog;

	/**
	 * Created with this fragment when the fragment is constructed, then handed to the dialog in
	 * initDatePicker, so the dialog's date callback goes to it.
	 */
	private DatePickerDialog.OnDateSetListener onDateSetListener = new DateSetListener(
			this);

	Date currentDate;

	Date selectedDate;

	OnDateChangeListener dateChangeListener;

	View.OnClickListener onPrevClickListener;

	View.OnClickListener onNextClickListener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.bottom, container, false);

		dateTextView = (TextView) view.findViewById(R.id.id_bottom_date);

		prevButton = (ImageView) view.findViewById(R.id.id_bottom_left);

		nextButton = (ImageView) view.findViewById(R.id.id_bottom_right);

		// Runs here because the fragment is attached by now, and initDatePicker reads
		// getActivity() without a null check.
		initDatePicker();

		prevButton.setOnClickListener(new PrevClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		dateTextView
				.setOnClickListener(new DateTextClickListener(DatebarFragment.this));

		return view;
	}

	/**
	 * show datepicker at the selected date
	 */
	final void showDatePicker() {
		// Does nothing until both the dialog and a selected date exist. The dialog was built with
		// today's date, so updateDate moves it to the selection.
		if (datePickerDialog != null && selectedDate != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(selectedDate);
			datePickerDialog.show();
			datePickerDialog.updateDate(c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * update status
	 * 
	 * @param status 0 loading, 1 ready, 2 error
	 */
	public void updateStatus(int status) {
		// Any code other than 1 or 2 shows the loading text, and status 1 with no selected date
		// leaves the label unchanged.
		switch (status) {
		case 0:
			setDateText("数据加载中...");
			break;
		case 1:
			Logger.debug("DatebarFragment", "date=" + selectedDate);
			if (selectedDate != null) {
				// The selected date goes through AppUtils twice: first to its compact string form,
				// then from that string to the label text.
				setDateText(AppUtils.formatYearMonthDayWeek(AppUtils.formatCompactDate(selectedDate)));
			}
			break;
		case 2:
			setDateText("数据加载失败");
			break;
		default:
			setDateText("数据加载中...");
			break;
		}
	}

	/**
	 * Return previous day
	 */
	public static Date previousDay(Date date) {
		// Calendar.add rolls over months and years, e.g. the first day of a month gives the last
		// day of the month before.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Steps back one calendar day, so a daylight-saving change keeps the time of day.
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTime();
	}

	/**
	 * Return nextday
	 */
	public static Date nextDay(Date date) {
		// The last day of a month steps to the first day of the next one, and the last day of a
		// year to the first day of the next year.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Steps on one calendar day, so a daylight-saving change keeps the time of day.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * Init date picker;
	 */
	public void initDatePicker() {
		Calendar c = Calendar.getInstance();
		Activity parent = getActivity();
		// isChild is true for an activity embedded in another, so the loop climbs until the dialog
		// can be built on the outermost activity.
		while (parent.isChild()) {
			parent = parent.getParent();
		}
		datePickerDialog = new DatePickerDialog(parent, onDateSetListener,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * get date string
	 * 
	 * @return date string for current date
	 */
	public String getDateText() {
		// Reads currentDate, not selectedDate, so moving the selection does not change this text.
		return AppUtils.formatCompactDate(currentDate);
	}

	/**
	 * set date text
	 */
	public void setDateText(CharSequence dateText) {
		// Before onCreateView has run, the label is absent and the text is dropped.
		if (dateTextView != null) {
			dateTextView.setText(dateText);
		}
	}

	/**
	 * Set current date
	 */
	public void setCurrentDate(String dateString) {
		this.currentDate = AppUtils.parseDate(dateString);
	}

	/**
	 * Set selected date
	 */
	public void setSelectedDate(String dateString) {
		// Only stores the parsed date; unlike selectDate, it neither refreshes the label nor
		// notifies the listener.
		this.selectedDate = AppUtils.parseDate(dateString);
	}

	/**
	 * Selects the date, shows it and tells the listener.
	 */
	final void selectDate(Date date) {
		// Stored first so that updateStatus(1) formats the new date; the listener is told last,
		// once the label already shows it.
		selectedDate = date;
		updateStatus(1);
		// With no listener registered, the change is only shown on the label.
		if (dateChangeListener != null) {
			dateChangeListener.onDateChanged(date);
		}
	}

	/**
	 * Change date listener
	 */
	public void setOnDateChangeListener(OnDateChangeListener listener) {
		this.dateChangeListener = listener;
	}

}
