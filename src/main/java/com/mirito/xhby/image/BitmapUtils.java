/*
 * Bitmap resizing through a Matrix, and decoding image files at a reduced sample size derived from
 * their height.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ixnelio.framework.log.Logger;

/**
 * 图片处理帮助类
 */
public class BitmapUtils {
	private final static String TAG = BitmapUtils.class.getSimpleName();

	/**
	 * 按照当前手机分辨率来调整图片大小
	 */
	public static Bitmap scaleBitmapToDensity(Context context, Bitmap bitmap) {
		Bitmap resultBitmap = null;
		if (bitmap != null && context != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			Matrix matrix = new Matrix();

			float density = context.getResources().getDisplayMetrics().density;
			// Enlarges by display density: a 100x50 bitmap at density 3.0 becomes 300x150; a null
			// bitmap or context returns null.
			matrix.postScale(density, density);

			resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}

		return resultBitmap;
	}

	/**
	 * 压缩图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleWidth, float scaleHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();

		// Factors are multipliers, so 0.5f halves a side; concatBitmapsVertically passes
		// 1/density.
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	public static Bitmap decodeSampledBitmap(String filePath) {
		if (filePath == null) {
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight, allocating no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inJustDecodeBounds = false;
		Logger.debug(TAG, "[Before Compress] Width:" + options.outWidth + ",Height:" + options.outHeight);

		// Height divided by 200, truncated: a 1000px tall image gives 5. Images under 200px, and
		// unreadable files whose height is -1, give 0, which is raised to 1.
		int sampleSize = (int) (options.outHeight / 200.0f);
		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

		final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		// decodeFile returns null for an unreadable file, and then null is returned.
		if (bitmap != null) {
			Logger.debug(TAG, "[After Compress] Width:" + bitmap.getWidth() + ",Height:" + bitmap.getHeight());
		}
		return bitmap;
	}
}
