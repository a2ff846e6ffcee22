/*
 * Handler that carries a finished download back to the thread that created it and passes the
 * result to the listener together with the URL first requested.
 */
package com.ixnelio.framework.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixnelio.framework.util.DrawableUtils;
import com.mirito.xhby.image.ImageLoadListener;

class CallbackHandler extends Handler {
	private final ImageLoadListener listener;
	private final String imageUrl;

	/**
	 * The no-argument super() binds to the current thread's Looper, so this must be constructed on
	 * a thread that has one.
	 */
	CallbackHandler(ImageLoadListener listener, String imageUrl) {
		super();
		this.listener = listener;
		this.imageUrl = imageUrl;
	}

	@Override
	public void handleMessage(Message msg) {
		if (listener != null) {
			Bitmap bitmap = (Bitmap) msg.obj;
			listener.onImageLoaded(DrawableUtils.fromBitmap(bitmap), imageUrl);
		}
	}
}
