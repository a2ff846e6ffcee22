package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.adapter.WeatherHourAdapter;

import java.util.List;

public class WeatherHourly extends Activity {

	final String tag = getClass().getSimpleName();
	private ListView listView = null;
	List weatherList = null;
	WeatherHourAdapter adapter = null;
	Handler handler = null;
	RelativeLayout progressLayout = null;
	LinearLayout hourLayout = null;
	boolean loadStarted = false;

	private void loadData() {
		if (MyApplication.isNetworkAvailable() && !loadStarted) {
			loadStarted = true;
			new HourlyLoadThread(this).start();
		}
	}

	private void initHandler() {
		handler = new HourlyHandler(this);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.weather_hour);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		hourLayout = (LinearLayout) findViewById(R.id.id_hour_layout);
		listView = (ListView) findViewById(R.id.id_hour_lv);
		adapter = new WeatherHourAdapter(this, weatherList, listView);
		listView.setAdapter(adapter);
		initHandler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (weatherList == null) {
			loadData();
		}
	}
}
