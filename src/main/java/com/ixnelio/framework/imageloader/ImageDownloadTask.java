/*
 * Background job that fetches image bytes, decodes them, posts the bitmap to the caller's handler,
 * and then fills the memory cache and, if asked, the disk cache. memoryKey and diskKey come from
 * the requested URL even when url is an alternate address.
 */
package com.ixnelio.framework.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.image.FileUtils;

class ImageDownloadTask implements Runnable {

	private final String url;
	private final Handler handler;
	private final String memoryKey;
	private final boolean saveToDisk;
	private final String diskDir;
	private final String diskKey;

	ImageDownloadTask(String url, Handler handler, String memoryKey, boolean saveToDisk, String diskDir, String diskKey) {
		this.url = url;
		this.handler = handler;
		this.memoryKey = memoryKey;
		this.saveToDisk = saveToDisk;
		this.diskDir = diskDir;
		this.diskKey = diskKey;
	}

	public void run() {
		try {
			byte[] imageBytes = BitmapDownloader.fetch(url);
			Bitmap bitmap = null;
			if (imageBytes != null && imageBytes.length != 0) {
				bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
			}
			// 通知加载完成
			Message msg = handler.obtainMessage(0, bitmap);
			handler.sendMessage(msg);
			if (bitmap != null) {
				// 加载成功
				// 加入内存缓存
				ImageLoader.memoryCache.put(memoryKey, bitmap);
			}
			if (saveToDisk && imageBytes != null && imageBytes.length != 0) {
				// 保存到磁盘缓存
				FileUtils.saveFile(imageBytes, diskDir, diskKey);
			}
		} catch (Exception e) {
			// An exception thrown before sendMessage means the listener is never called.
			Logger.error("", "", e);
		}
	}

}
