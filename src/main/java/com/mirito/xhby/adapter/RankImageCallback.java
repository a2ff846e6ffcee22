/*
 * Delivers a loaded rank-row image by finding the view in the adapter's ListView whose tag equals
 * the URL passed back.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class RankImageCallback implements ImageLoadListener
{
	final RankListAdapter adapter;
	
	RankImageCallback(RankListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
		// Null when no view in the list carries this URL as its tag any more, so a row rebound to
		// another article is left alone.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
