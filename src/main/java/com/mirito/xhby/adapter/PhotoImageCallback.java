/*
 * Delivers a loaded image to the PhotoGridAdapter cell whose ImageView tag equals the URL; if no
 * cell in gridView carries that tag any longer, the image is dropped.
 */
package com.mirito.xhby.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mirito.xhby.image.ImageLoadListener;

class PhotoImageCallback implements ImageLoadListener {

    final PhotoGridAdapter adapter;

    PhotoImageCallback(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void onImageLoaded(Drawable image, String imageUrl) {
        ImageView imageView = (ImageView) adapter.gridView.findViewWithTag(imageUrl);
        // set image to view
        if (imageView != null) {
            imageView.setImageDrawable(image);
        }
    }
    
}
