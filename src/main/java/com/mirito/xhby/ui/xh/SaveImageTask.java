/*
 * Writes a bitmap into the device's shared image store off the UI thread. A saving notice is
 * toasted before the write, and a success or failure notice after it.
 */
package com.mirito.xhby.ui.xh;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.mirito.xhby.R;
import com.mirito.xhby.image.ToastUtil;

class SaveImageTask extends AsyncTask<Void, Void, String>{
	final WorkDetailActivity activity;
	Context context;
	Bitmap bitmap;
	
	public SaveImageTask(WorkDetailActivity activity, Context context, Bitmap bitmap) {
		this.activity = activity;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ToastUtil.show(R.string.message_saveimage_saving);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return saveImage();
	}
	
	@Override
	protected void onPostExecute(String url) {
		showSaveResult(url);
	}
	
	/**
	 * insertImage returns the new item's URL or null. A thrown exception is printed and also
	 * yields null, so showSaveResult reports failure in both cases.
	 */
	protected String saveImage() {
		String url = null;
		try {
			url = MediaStore.Images.Media
					.insertImage(context.getContentResolver(), bitmap, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	protected void showSaveResult(String url) {
		if (url != null) {
			ToastUtil.show(R.string.message_saveimage_success);
		} else {
			ToastUtil.show(R.string.message_saveimage_failure);
		}
	}
}
