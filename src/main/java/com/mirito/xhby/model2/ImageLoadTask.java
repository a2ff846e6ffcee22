/*
 * Loads a bitmap for a TouchImageView in the background, first from a local file cache and, on a
 * miss, by downloading it. The URL is split at its last slash into a directory part, which
 * FileUtils.getImageDir maps to a local directory, and a file name. Download progress reaches the
 * progress bar through ImageProgressListener, postProgress and publishProgress. onPostExecute
 * hides the bar and shows the bitmap.
 */
package com.mirito.xhby.model2;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.data.ProgressListener;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.image.ToastUtil;

class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

	final TouchImageView imageView;
	private String url;
	ProgressListener progressListener = new ImageProgressListener(this);

	public ImageLoadTask(TouchImageView view, String url) {
		imageView = view;
		this.url = url;
	}

	protected Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		String imageDir = null;
		String imageName = null;
		int i = url.lastIndexOf("/");
		if (i != -1) {
			imageDir = url.substring(0, i);
			// The name keeps its leading slash, so a/b/c.jpg gives directory a/b and name /c.jpg,
			// and directory plus name needs no extra separator.
			imageName = url.substring(i);
		} else {
			// With no slash, the directory stays null when passed to getImageDir.
			imageName = url;
		}
		imageDir = FileUtils.getImageDir(imageDir);
		try {
			bitmap = FileUtils.loadBitmapFromPath(imageDir + imageName, null);
			Logger.debug(TouchImageView.TAG, "read from local");
		} catch (Exception e) {
			// A failed local read is only logged; bitmap stays null, so the download below runs.
			Logger.error(TouchImageView.TAG, "", e);
		}
		if (bitmap == null) {
			bitmap = BitmapDownloader.downloadBitmap(SecureUrlBuilder.encodeUrl(url), progressListener);
			Logger.debug(TouchImageView.TAG, "read from internet");
			if (bitmap != null) {
				// Only a successful download is written to the cache.
				FileUtils.saveBitmap(bitmap, imageDir, imageName);
			}
		} else {
			// A cache hit reports 100 so the progress bar ends full.
			progressListener.onProgress(100);
		}
		return bitmap;
	}

	protected void onBitmapLoaded(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		imageView.progressBar.setVisibility(View.GONE);
		if (bitmap != null) {
			// Kept on the view as well as displayed in zoomView.
			imageView.bitmap = bitmap;
			imageView.zoomView.setImageBitmap(bitmap);
		} else {
			ToastUtil.show("");
		}
	}

	protected void onProgressValue(Integer... progress) {
		super.onProgressUpdate(progress);
		imageView.progressBar.setProgress(progress[0]);
	}

	// Lets the progress listener post updates; publishProgress is protected
	void postProgress(int progress) {
		publishProgress(progress);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		imageView.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		onBitmapLoaded(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgressValue(values);
	}

}
