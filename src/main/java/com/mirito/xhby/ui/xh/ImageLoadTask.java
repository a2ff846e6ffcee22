/*
 * Fetches the full-size image for a WorkImageFragment. loadImage first tries a bitmap stored under
 * the local image folder, and downloads only when that fails, saving what it downloads. Download
 * progress flows from ImageProgressListener through reportProgress and publishProgress to
 * updateProgress on the UI thread, which moves the fragment's progress bar. showBitmap then hides
 * the bar and hands the bitmap to the fragment.
 */
package com.mirito.xhby.ui.xh;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.data.ProgressListener;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.image.ToastUtil;

class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

	final WorkImageFragment fragment;
	
	ProgressListener progressListener = new ImageProgressListener(this);

	private String url;
	
	public ImageLoadTask(WorkImageFragment fragment, String url) {
		super();
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}
	
	@SuppressWarnings("unused")
	protected Bitmap loadImage(String... params) {
		String path = url;
		String name = null;
		int subindex = path.lastIndexOf("");
		if (subindex != -1) {
			name = path.substring(0, subindex);
			path = path.substring(subindex);
		}
		String folder = FileUtils.getImageDir(name);
		Bitmap bm = null;
		// A failed local read leaves bm null, which sends control to the download branch below.
		try {
			bm = FileUtils.loadBitmapFromPath(folder + path, null);
		} catch (Exception e) {
		}
		
		if (bm == null) {
			bm = BitmapDownloader.downloadBitmap(SecureUrlBuilder.encodeUrl(url),
					progressListener);
			if (bm != null) {
				FileUtils.saveBitmap(bm, folder, path);
			}
		} else {
			// A local hit reports 100 so the bar ends full, just as it would after a download.
			progressListener.onProgress(100);
		}
		return bm;
	}
	
	protected void showBitmap(Bitmap bm) {
		fragment.progressBar.setVisibility(View.GONE);
		if (bm != null) {
			// The fragment keeps the bitmap so it can reuse it on re-creation and recycle it on
			// detach.
			fragment.bitmap = bm;
			fragment.imageView.setImageBitmap(bm);
		} else {
			ToastUtil.showText("");
		}
	}
	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		fragment.progressBar.setProgress(values[0]);
	}

	// lets the listener publish progress, as publishProgress is protected
	void reportProgress(int progress) {
		publishProgress(progress);
	}
}
