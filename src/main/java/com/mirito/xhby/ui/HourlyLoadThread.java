package com.mirito.xhby.ui;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.data.ApiClient;

/**
 * Loads the hourly forecast of the current city and hands it to the handler.
 */
class HourlyLoadThread extends Thread {
	final WeatherHourly activity;

	HourlyLoadThread(WeatherHourly activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sent even when the result is null; the handler then only hides the progress.
		activity.handler.sendMessage(activity.handler.obtainMessage(0, ApiClient.getWeatherHourly(MyApplication.cityName)));
	}
}
