/*
 * Delivers a loaded search-row image by finding the view in the adapter's ListView whose tag
 * equals the URL passed back.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class HighlightImageCallback implements ImageLoadListener
{
	final SearchAdapter adapter;
	
	HighlightImageCallback(SearchAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
		// Null when no view in the list is tagged with this URL any more, for example after its
		// row was rebound to another article; the drawable is then dropped.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
