/*
 * Fetches for whatever city MyApplication.cityName holds when the task runs. onPostExecute hides
 * the progress layout on every outcome.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Loads the day's air quality of the current city's monitoring points.
 */
class PmLoadTask extends AsyncTask<String, Void, List> {
	final WeatherPm25 activity;

	PmLoadTask(WeatherPm25 activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			return ApiClient.getAqiDaily(MyApplication.cityName);
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(List result) {
		activity.progressLayout.setVisibility(View.GONE);
		// A failed fetch stores null, which getCount treats as an empty list, so any rows shown
		// before are cleared.
		activity.pmData = result;
		activity.adapter.notifyDataSetChanged();
	}
}
