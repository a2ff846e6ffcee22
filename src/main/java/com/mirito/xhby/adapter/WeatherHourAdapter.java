/*
 * Lists hourly weather entries, stored as ImageInfo, in weather_hour_item rows showing time, icon,
 * temperature and wind. A row whose getName is "23:30" shows only a label from getId, with the
 * other fields blank. Icons are loaded through ImageLoader from a URL built by
 * ApiClient.getWeatherIconPath. A WeatherImageCallback then finds the row again by a
 * position-based tag.
 */
package com.mirito.xhby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ImageLoader;
import com.mirito.xhby.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class WeatherHourAdapter extends BaseAdapter {

	private Context context = null;
	private List items = null; // 存放ImageInfo
	ListView listView;

	/**
	 * A null list is replaced by an empty one; setItems stores its argument as is.
	 */
	public WeatherHourAdapter(Context ctx, List data, ListView listView) {
		context = ctx;
		if (data == null) {
			items = new ArrayList();
		} else {
			items = data;
		}
		this.listView = listView;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WeatherHourHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.weather_hour_item, null);
			holder = new WeatherHourHolder();
			holder.timeText = (TextView) convertView
					.findViewById(R.id.id_wth_1);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.id_wth_2);
			holder.tempText = (TextView) convertView
					.findViewById(R.id.id_wth_3);
			holder.windText = (TextView) convertView
					.findViewById(R.id.id_wth_4);
			convertView.setTag(holder);
		} else {
			holder = (WeatherHourHolder) convertView.getTag();
		}

		ImageInfo item = (ImageInfo) items.get(position);
		String time = item.getName();
		// The tag is built from the position, e.g. position 3 gives "iamge3", because the loaded
		// URL is not stored on the view.
		final String imageTag = "iamge" + position;

		// Clearing the icon's tag and bitmap in this branch keeps a recycled row from showing an
		// old icon or receiving a pending callback meant for another position.
		if ("23:30".equals(time)) {
			holder.timeText.setText(item.getId());
			holder.tempText.setText("");
			holder.windText.setText("");
			holder.iconView.setTag(null);
			holder.iconView.setImageBitmap(null);
		} else {
			holder.timeText.setText(time);
			// Temperature comes from getAuthor, wind from getPath and the icon name from getDate.
			holder.tempText.setText(item.getAuthor());
			holder.windText.setText(item.getPath());
			String icon = item.getDate();
			if (icon != null && icon.length() != 0) {
				holder.iconView.setTag(imageTag);
				// communicate with imagemanager and download image
				String url = ApiClient.getWeatherIconPath(22, icon);
				Drawable image = ImageLoader.loadDrawable(context, url,
						new WeatherImageCallback(this, imageTag));
				if (image != null) {
					holder.iconView.setImageDrawable(image);
				} else {
					// A null result shows no icon until the callback sets it.
					holder.iconView.setImageBitmap(null);
				}
			} else {
				// With no icon name the icon and its tag are also cleared, for the same recycling
				// reason.
				holder.iconView.setTag(null);
				holder.iconView.setImageBitmap(null);
			}
		}

		return convertView;
	}
}
