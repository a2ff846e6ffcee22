/*
 * One listener serves four views and dispatches on the clicked view's id to the activity's
 * forecast views; a click from any other id does nothing.
 */
package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.R;

/**
 * The forecast's tabs (hourly, daily, PM2.5) and its back button.
 */
class TabClickListener implements View.OnClickListener {
	final WeatherActivity activity;

	TabClickListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.hourly) {
			activity.showHourly();
		} else if (id == R.id.day) {
			activity.showDaily();
		} else if (id == R.id.pm) {
			activity.showPm25();
		} else if (id == R.id.back) {
			// Back closes the activity.
			activity.finish();
		}
	}
}
