/*
 * Loads a network image for a listener by trying the shared memory cache first, then a disk file
 * in the image directory when saveToDisk is set, and finally a download on the application thread
 * pool. Cache hits call the listener at once on the calling thread, and downloads report back
 * through a CallbackHandler on that same thread. Both caches are keyed by imageUrl, and
 * ImageDownloadTask fills them after a download.
 */
package com.ixnelio.framework.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import com.ixnelio.framework.FrameworkApplication;
import com.ixnelio.framework.StoragePaths;
import com.ixnelio.framework.cache.CacheNames;
import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.DrawableUtils;
import com.mirito.xhby.image.FileUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.image.ImageLoadListener;

public class ImageLoader {

	/**
	 * Shared with ImageDownloadTask, which adds each decoded bitmap under its requested URL.
	 */
	static final LruCache memoryCache = new BitmapMemoryCache(4194304);

	/**
	 * 通知回调监听
	 * 
	 * @param listener
	 *            监听者
	 * @param imageUrl
	 *            图片地址
	 * @param drawable
	 *            图片数据
	 */
	private static void notifyListener(ImageLoadListener listener, String imageUrl, Drawable drawable) {
		if (listener != null) {
			listener.onImageLoaded(drawable, imageUrl);
		}
	}

	/**
	 * 加载显示一张网络图片
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @param altUrl
	 *            替代下载地址,不为空时代替图片地址进行下载
	 * @param listener
	 *            加载回调监听
	 */
	public static void loadImage(String imageUrl, String altUrl, ImageLoadListener listener) {
		loadImageCached(imageUrl, altUrl, listener, true);
	}

	/**
	 * 加载显示一张网络图片
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @param altUrl
	 *            替代下载地址,不为空时代替图片地址进行下载
	 * @param listener
	 *            加载回调监听
	 * @param saveToDisk
	 *            是否使用磁盘缓存(读取及保存)
	 */
	public static void loadImageCached(String imageUrl, String altUrl, ImageLoadListener listener,
			boolean saveToDisk) {
		// An empty imageUrl returns without calling the listener at all.
		if (!StringUtils.isEmpty(imageUrl)) {
			Bitmap bitmap = (Bitmap) memoryCache.get(imageUrl);
			if (bitmap != null) {
				notifyListener(listener, imageUrl, new BitmapDrawable(bitmap));
			} else {
				// The file name comes from imageUrl and not from altUrl, so an image fetched from
				// an alternate address is cached under the original URL.
				String diskCacheFileName = CacheNames.fileNameFor(imageUrl);
				String diskCachePath = StoragePaths.getImageDirectory();
				if (saveToDisk) {
					Drawable drawable = DrawableUtils
							.fromFile(FileUtils.getFile(diskCachePath, diskCacheFileName));
					if (drawable != null) {
						notifyListener(listener, imageUrl, drawable);
						return;
					}
				}
				String loadImageUrl = imageUrl;
				if (StringUtils.isNotEmpty(altUrl)) {
					loadImageUrl = altUrl;
				}
				if (StringUtils.isEmpty(loadImageUrl)) {
					// 直接回调
					notifyListener(listener, loadImageUrl, null);
				} else {
					try {
						// This is created on the calling thread, which must have a Looper, and the
						// listener receives imageUrl even when altUrl was the one downloaded.
						CallbackHandler callbackHandler = new CallbackHandler(listener, imageUrl);
						FrameworkApplication.getThreadPool().execute(
								new ImageDownloadTask(loadImageUrl, callbackHandler, imageUrl, saveToDisk, diskCachePath,
										diskCacheFileName));
					} catch (Exception e) {
						// A task the pool refuses is only logged, and the listener is not called.
						Logger.error("", "", e);
					}
				}
			}
		}
	}
}
