package com.mirito.xhby.ui;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.ImageInfo;

import java.util.List;

/**
 * Loads the daily forecast of the current city with each day's icon, and hands it to the handler.
 */
class DailyLoadThread extends Thread {
	final WeatherDaily activity;

	DailyLoadThread(WeatherDaily activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = ApiClient.getWeatherDaily(MyApplication.cityName);
		if (list != null) {
			for (Object o : list) {
				ImageInfo info = (ImageInfo) o;
				// One request per day, made on this worker thread before the list reaches the UI.
				info.setBitmap(ApiClient.getHourlyWeatherIcon(0, info.getDate()));
			}
		}
		// Sent even when list is null, so the handler always hides the progress.
		activity.handler.sendMessage(activity.handler.obtainMessage(0, list));
	}
}
