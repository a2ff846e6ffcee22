/*
 * Finishes the album activity on a click on the back button.
 */
package com.mirito.xhby.ui;

import android.view.View;

/**
 * The back button closes the album.
 */
class PicBackClickListener implements View.OnClickListener {
	final ShowPicAlbum activity;

	PicBackClickListener(ShowPicAlbum activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
