/*
 * Callback receiving a loaded drawable, or null on failure, plus its URL.
 */
package com.mirito.xhby.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    public void onImageLoaded(Drawable drawable, String url);
}
