/*
 * Passes progress from ApiClient.uploadPicture to UploadTask.reportProgress, which publishes it to
 * the UI thread.
 */
package com.mirito.xhby.ui.xh;

import com.mirito.xhby.data.ProgressListener;

class UploadProgressListener implements ProgressListener {
	final UploadTask task;

	UploadProgressListener(UploadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(int progress) {
		task.reportProgress(progress);
	}
}
