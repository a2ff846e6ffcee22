package com.mirito.xhby.ui;

import com.location.sdk.WeatherCallback;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.image.PrefUtils;

/**
 * Takes the city the location falls in; on the first one, loads the weather bar and schedules its
 * refresh every half hour.
 */
class MainWeatherListener implements WeatherCallback {
	final MainActivity activity;

	MainWeatherListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeather(String city) {
		MyApplication.cityName = city;
		PrefUtils.putString(activity, "loc_city", city);
		// weatherTask is nulled after its one execute, so later cities are only stored.
		if (activity.weatherTask != null) {
			activity.weatherTask.execute();
			activity.weatherTask = null;
			// 30 * 60 * 1000 = 1,800,000 ms, half an hour, used as both first delay and period.
			activity.flipTimer.schedule(new RefreshTimerTask(activity), 30 * 60 * 1000, 30 * 60 * 1000);
		}
	}
}
