/*
 * Delivers a fetched drawable, possibly null, to the listener on the handler's thread, together
 * with the URL it was created for.
 */
package com.mirito.xhby.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    private final ImageLoadListener listener;

    private final String imageUrl;

    ImageHandler(ImageLoadListener listener, String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onImageLoaded((Drawable) msg.obj, imageUrl);
    }

}
