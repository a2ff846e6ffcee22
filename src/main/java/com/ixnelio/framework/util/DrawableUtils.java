package com.ixnelio.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class DrawableUtils {

	/**
	 * Null for a null bitmap.
	 */
	public static Drawable fromBitmap(Bitmap bitmap) {
		// The one-argument BitmapDrawable constructor does not take the screen density into
		// account.
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}

	/**
	 * Null when the file is absent or cannot be decoded.
	 */
	public static Drawable fromFile(File file) {
		// file must not be null, since getPath is called before any check.
		return fromBitmap(BitmapFactory.decodeFile(file.getPath()));
	}

}
