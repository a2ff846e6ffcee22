/*
 * Receives an image that arrives later for DetailLoadTask and puts it into the home activity's
 * image view. A null drawable leaves the view unchanged.
 */
package com.mirito.xhby.ui.xh;

import android.graphics.drawable.Drawable;

import com.mirito.xhby.image.ImageLoadListener;

class DetailImageCallback implements ImageLoadListener{
	final DetailLoadTask task;
	
	DetailImageCallback(DetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if (drawable != null) {
			task.activity.homeImage.setImageDrawable(drawable);
		}
	}
}
