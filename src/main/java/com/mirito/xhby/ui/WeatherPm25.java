package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mirito.xhby.R;

import java.util.List;

public class WeatherPm25 extends Activity {

	final String tag = getClass().getSimpleName();
	private ListView pmList = null;
	List pmData = null;
	PmAdapter adapter;
	RelativeLayout progressLayout = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.weather_pm);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		pmList = (ListView) findViewById(R.id.id_pm_lv);
		adapter = new PmAdapter(this);
		pmList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pmData == null) {
			PmLoadTask task = new PmLoadTask(this);
			task.execute(new String[0]);
		}
	}
}
