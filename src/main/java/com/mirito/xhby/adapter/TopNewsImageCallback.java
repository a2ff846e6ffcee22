/*
 * Completes an image load for one top-news page: hides that page's progress bar and shows the
 * drawable in its image view.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mirito.xhby.image.ImageLoadListener;

class TopNewsImageCallback implements ImageLoadListener
{

	final TopNewsPagerAdapter adapter;
	private final ProgressBar progressBar;
	/**
	 * Both views are captured when the page is built, so the callback fills that page only, with
	 * no tag lookup.
	 */
	private final ImageView image;
	
	TopNewsImageCallback(TopNewsPagerAdapter adapter, ProgressBar progressBar,
                ImageView image) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.image = image;
    }
	
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		progressBar.setVisibility(View.GONE);
		image.setImageDrawable(drawable);
	}
	
}
