/*
 * Delivers a loaded weather icon to the row in listView whose ImageView still carries the position
 * tag given at load time; once that row is rebound to another position, the icon is dropped.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class WeatherImageCallback implements ImageLoadListener {

	final WeatherHourAdapter adapter;
	private final String imageTag;

	WeatherImageCallback(WeatherHourAdapter adapter, String imageTag) {
		this.adapter = adapter;
		this.imageTag = imageTag;
	}

	public void onImageLoaded(Drawable image, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageTag);
		// set image to view
		if (imageView != null) {
			imageView.setImageDrawable(image);
		}
	}
}
