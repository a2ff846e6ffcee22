/*
 * Image callback for preloading. The downloaded image is not shown anywhere; only a debug line is
 * logged under the PreloadTask's tag.
 */
package com.mirito.xhby.ad;

import android.graphics.drawable.Drawable;

import com.mirito.xhby.image.ImageLoadListener;
import com.ixnelio.framework.log.Logger;

/**
 * 预加载服务器图片的回调处理
 */
class PreloadCallback implements ImageLoadListener {

	final PreloadTask preloadTask;
	
	PreloadCallback(PreloadTask task) {
		this.preloadTask = task;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		Logger.debug(preloadTask.tag, "------Download Ad image finished.------");
	}

}
