/*
 * Relays progress values reported during an image load to the owning ImageLoadTask, which
 * publishes them to the UI thread.
 */
package com.mirito.xhby.model2;

import com.mirito.xhby.data.ProgressListener;

class ImageProgressListener implements ProgressListener {

	final ImageLoadTask host;
	
	ImageProgressListener(ImageLoadTask host) {
		this.host = host;
	}
	
	@Override
	public void onProgress(int progress) {
		host.postProgress(progress);
	}
	
}
