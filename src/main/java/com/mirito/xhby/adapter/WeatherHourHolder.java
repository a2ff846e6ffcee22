/*
 * Caches the time, icon, temperature and wind views of one row.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeatherHourHolder {
	TextView timeText;
	ImageView iconView;
	TextView tempText;
	TextView windText;
}
