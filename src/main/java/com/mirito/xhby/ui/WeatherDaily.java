package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ImageInfo;
import com.mirito.xhby.image.AppUtils;

import java.util.List;

public class WeatherDaily extends Activity {

	final String tag = getClass().getSimpleName();
	List weatherList = null;
	Handler handler = null;
	RelativeLayout progressLayout = null;
	LinearLayout dayContainer = null;
	boolean loadStarted = false;

	private void loadData() {
		if (MyApplication.isNetworkAvailable() && !loadStarted) {
			loadStarted = true;
			new DailyLoadThread(this).start();
		}
	}

	private void bindDayItem(View item, ImageInfo info) {
		ImageView iconImage = (ImageView) item.findViewById(R.id.id_day_icon);
		TextView dateText = (TextView) item.findViewById(R.id.id_day_date);
		TextView weatherText = (TextView) item.findViewById(R.id.id_day_weather);
		TextView tempText = (TextView) item.findViewById(R.id.id_day_temp);
		TextView windText = (TextView) item.findViewById(R.id.id_day_wind);

		iconImage.setImageBitmap(info.getBitmap());
		dateText.setText(AppUtils.formatMonthDayWeek(info.getId()));
		weatherText.setText(getResources().getString(R.string.weather_title_weather2) + ": " + info.getAuthor());
		tempText.setText(getResources().getString(R.string.weather_title_temp2) + ": " + info.getSize() + "~" + info.getType());
		windText.setText(getResources().getString(R.string.weather_title_wind) + ": " + info.getLocalPath());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;
		dayContainer.addView(item, params);
	}

	private void initHandler() {
		handler = new DailyHandler(this);
	}

	final void renderList() {
		if (weatherList != null) {
			dayContainer.removeAllViews();
			for (int i = 0; i < weatherList.size(); i++) {
				ImageInfo info = (ImageInfo) weatherList.get(i);
				View item = LayoutInflater.from(this).inflate(R.layout.weather_day_item, null);
				ImageView imageView = (ImageView) item.findViewById(R.id.id_day_icon);
				imageView.setTag("ICONi");
				bindDayItem(item, info);
				// separator line between items, none after the last one
				if (i != weatherList.size() - 1) {
					ImageView line = new ImageView(this);
					line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					line.setImageResource(R.drawable.weibo_line);
					dayContainer.addView(line);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.weather_day);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		dayContainer = (LinearLayout) findViewById(R.id.id_day_linear);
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
