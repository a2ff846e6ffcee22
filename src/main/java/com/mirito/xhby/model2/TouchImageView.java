/*
 * RelativeLayout that stacks a full-size ImageViewTouch and a centred horizontal progress bar.
 * setImageUrl hands this view and the URL to a new ImageLoadTask.
 */
package com.mirito.xhby.model2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A zoomable picture with a download progress bar over it. setImageUrl loads the picture from the
 * local cache or the server.
 */
public class TouchImageView extends RelativeLayout {
	static final String TAG = TouchImageView.class.getSimpleName();

	/**
	 * Package-private, so classes in the same package can reach the progress bar, bitmap and zoom
	 * view.
	 */
	ProgressBar progressBar;
	Bitmap bitmap;
	ImageViewTouch zoomView;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoomView = new ImageViewTouch(context);
		zoomView.setOnClickListener(new ImageClickListener(this));
		// Added first, so the progress bar added after it is drawn on top.
		addView(zoomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(progressBar, lp);
	}

	public void setImageUrl(String url) {
		// Starts a fresh task on every call; this method cancels no task started earlier.
		new ImageLoadTask(this, url).execute();
	}
}
