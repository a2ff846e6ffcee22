/*
 * Reads rows straight from activity.pmData, so the count is 0 until PmLoadTask sets the list and
 * notifies the adapter. Each row uses the platform's two-line layout. text1 gets the point's extra
 * field, and text2 gets "AQI", the tag and element 1 of what parseAirQuality returns for that tag.
 */
package com.mirito.xhby.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.xhby.image.AirQualityUtils;
import com.mirito.xhby.model.ImageInfo;

/**
 * One row a monitoring point: its name, then its AQI and the level that value falls in.
 */
class PmAdapter extends BaseAdapter {
	final WeatherPm25 activity;

	PmAdapter(WeatherPm25 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pmData == null ? 0 : activity.pmData.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.pmData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new view is inflated only when no recycled view is offered. Both text views are
			// rewritten on every call, so a recycled row never shows stale text.
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ImageInfo point = (ImageInfo) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(point.getExtra());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("AQI " + point.getTag() + " " + AirQualityUtils.parseAirQuality(point.getTag())[1]);
		return convertView;
	}
}
