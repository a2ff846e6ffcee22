/*
 * Receives the list DailyLoadThread sends, hides the progress, clears loadStarted and has
 * WeatherDaily redraw. A null list is stored as it is.
 */
package com.mirito.xhby.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Shows the loaded days on the UI thread.
 */
class DailyHandler extends Handler {
	final WeatherDaily activity;

	DailyHandler(WeatherDaily activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.weatherList = (List) msg.obj;
		activity.progressLayout.setVisibility(View.GONE);
		activity.loadStarted = false;
		activity.renderList();
	}
}
