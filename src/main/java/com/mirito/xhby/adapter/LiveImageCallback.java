/*
 * Hands a loaded image to the NewsListAdapter row whose ImageView carries the image URL as its
 * tag; if no view in listView has that tag any longer, nothing is set.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class LiveImageCallback implements ImageLoadListener {

	final NewsListAdapter adapter;

	LiveImageCallback(NewsListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onImageLoaded(Drawable image, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
		// set image to view
		if (imageView != null) {
			imageView.setImageDrawable(image);
		}
	}
}
