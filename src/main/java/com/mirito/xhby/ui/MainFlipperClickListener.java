package com.mirito.xhby.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the weather forecast from the weather bar.
 */
class MainFlipperClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainFlipperClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Started with no extras, so the forecast screen must find its city on its own.
		activity.startActivity(new Intent(activity, WeatherActivity.class));
	}
}
