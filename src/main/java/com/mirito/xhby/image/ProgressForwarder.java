package com.mirito.xhby.image;

import com.mirito.xhby.data.ProgressListener;

/** Turns a byte count into a percentage of the total and passes it on. */
class ProgressForwarder implements ProgressListener {
	
	private final long total;
	private final ProgressListener listener;
	
	ProgressForwarder(long total, ProgressListener listener) {
		this.total    = total;
		this.listener = listener;
	}
	
	@Override
	public void onProgress(int progress) {
		// A zero total would divide by zero, so nothing is reported.
		if (total != 0 && listener != null) {
			// 100L keeps the product in long; 512 of 2048 bytes gives 25.
			listener.onProgress((int) (progress * 100L / total));
		}
	}
	
}
