/*
 * Receives the result of HourlyLoadThread and puts it into WeatherHourly's adapter.
 */
package com.mirito.xhby.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Shows the loaded hours on the UI thread.
 */
class HourlyHandler extends Handler {
	final WeatherHourly activity;

	HourlyHandler(WeatherHourly activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.loadStarted = false;
		// A null result hides the progress but keeps the list already shown.
		if (msg.obj != null) {
			activity.weatherList = (List) msg.obj;
			activity.adapter.setItems(activity.weatherList);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
