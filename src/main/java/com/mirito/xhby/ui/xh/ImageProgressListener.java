/*
 * Forwards download progress to ImageLoadTask.reportProgress, which publishes it to the UI thread.
 */
package com.mirito.xhby.ui.xh;

import com.mirito.xhby.data.ProgressListener;

class ImageProgressListener implements ProgressListener{
	final ImageLoadTask task;
	
	ImageProgressListener(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(int progress) {
		task.reportProgress(progress);
	}
}
