package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.AdView;
import com.mirito.xhby.ad.DisplayType;

public class WeatherActivity extends TabActivityGroup {

	private final String tag = getClass().getSimpleName();
	private RelativeLayout contentLayout = null;
	private AdView adView;

	private void showTab(String tab, Intent intent) {
		View view = startTabView(tab, intent);
		contentLayout.removeAllViews();
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		contentLayout.addView(view, rlp);
	}

	final void showPm25() {
		showTab("pm", new Intent(this, WeatherPm25.class));
	}

	final void showHourly() {
		showTab("hourly", new Intent(this, WeatherHourly.class));
	}

	final void showDaily() {
		showTab("dayly", new Intent(this, WeatherDaily.class));
	}

	View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.weather);
		contentLayout = (RelativeLayout) findViewById(R.id.id_weather_main);
		adView = (AdView)findViewById(R.id.ad_weather);
		RadioButton hourly = (RadioButton) findViewById(R.id.hourly);
		RadioButton day = (RadioButton) findViewById(R.id.day);
		RadioButton pm = (RadioButton) findViewById(R.id.pm);
		day.setOnClickListener(tabClickListener);
		hourly.setOnClickListener(tabClickListener);
		pm.setOnClickListener(tabClickListener);
		
		TextView title = (TextView) findViewById(R.id.id_main_title);
		title.setText(getResources().getString(R.string.more_weather));
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(tabClickListener);
		showDaily();

		if (adView != null) {
			adView.setAdid(AdUrls.getAdId("tqym", AdPosition.WEATHER));
			adView.setDisplayType(DisplayType.ONCE_OR_LOOP);
			adView.loadAd();
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
