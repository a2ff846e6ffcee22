/*
 * Close button; it finishes the ImageViewer activity, returning to the screen that started it.
 */
package com.mirito.xhby.ui;

import android.view.View;

class ImageViewerCloseListener implements View.OnClickListener {
	final ImageViewer viewer;

	ImageViewerCloseListener(ImageViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View v) {
		viewer.finish();
	}
}
