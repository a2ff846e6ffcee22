/*
 * Receives a finished image load and sets the drawable on the image view of the one child-row
 * holder given at construction.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;

import com.mirito.xhby.image.ImageLoadListener;

class ChildImageCallback implements ImageLoadListener
{
	final RankAdapter adapter;
    private final ChildViewHolder holder;

    ChildImageCallback(RankAdapter adapter, ChildViewHolder viewHolder) {
		this.adapter = adapter;
        this.holder = viewHolder;
	}

	@Override
    public void onImageLoaded(Drawable drawable, String path) {
        holder.image.setImageDrawable(drawable);
    }

}
