package com.ixnelio.framework.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory cache of bitmaps whose size is counted in bytes.
 */
public class BitmapMemoryCache extends LruCache {

	/**
	 * maxBytes limits the sum of sizeOf over all entries, not the number of entries.
	 */
	public BitmapMemoryCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// This is pixel bytes, e.g. 100x100 ARGB_8888 gives 400 bytes per row * 100 rows = 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

}
