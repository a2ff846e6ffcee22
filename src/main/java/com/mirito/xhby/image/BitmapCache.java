/*
 * Wraps a BitmapMemoryCache keyed by URL behind synchronized get and put, so threads share one
 * cache. A null cache, key or bitmap makes either call return null without touching the cache.
 */
package com.mirito.xhby.image;

import android.graphics.Bitmap;

import com.ixnelio.framework.imageloader.BitmapMemoryCache;

public class BitmapCache {
	
	public static final String TAG = BitmapCache.class.getSimpleName();
	
	private BitmapMemoryCache cache = null;
	
	public BitmapCache() {
		// 4 << 20 is 4,194,304, passed on as the default size limit of the cache.
		this(4 << 20);
	}
	
	public BitmapCache(int maxSize) {
		cache = new BitmapMemoryCache(maxSize);
	}
	
	public final synchronized Bitmap get(String url) {
		Bitmap result = null;
		if (cache != null && url != null) {
			result = (Bitmap) cache.get(url);
		}
		return result;
	}
	
	public final synchronized Bitmap put(String url, Bitmap bitmap) {
		Bitmap result = null;
		if (cache != null && url != null && bitmap != null) {
			result = (Bitmap) cache.put(url, bitmap);
		}
		return result;
	}
	
}
