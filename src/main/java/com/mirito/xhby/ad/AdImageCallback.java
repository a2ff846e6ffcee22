/*
 * Finishes one ad item once its image arrives. When the ad view fits to the image, the item view
 * is first resized to the screen width at the image's aspect ratio. Then the image is shown and
 * the item's progress spinner is removed.
 */
package com.mirito.xhby.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mirito.xhby.image.ImageLoadListener;

/**
 * 广告图片加载完成后的回调
 */
class AdImageCallback implements ImageLoadListener {

	final AdView adView;
	
	private final View itemView;
	private final ImageView imageView;
	private final ProgressBar progressBar;
	
	AdImageCallback(AdView adView, View itemView, ImageView imageView, ProgressBar progressBar) {
		this.adView = adView;
		this.itemView = itemView;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if (adView.isFitCenter()) {
			adView.applyImageSize(itemView, drawable);
		}
		imageView.setImageDrawable(drawable);
		progressBar.setVisibility(View.GONE);
	}

}
