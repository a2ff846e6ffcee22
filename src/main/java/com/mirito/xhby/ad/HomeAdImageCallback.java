/*
 * Puts the drawable the image loader delivers into the one ImageView it was created for, so each
 * ad slot gets its own callback.
 */
package com.mirito.xhby.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class HomeAdImageCallback implements ImageLoadListener {
	final HomeAdView adView;
	private final ImageView imageView;
	
	HomeAdImageCallback(HomeAdView adView, ImageView imageView){
		this.adView = adView;
		this.imageView = imageView;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		imageView.setImageDrawable(drawable);
	}

}
