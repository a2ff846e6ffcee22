/*
 * Finishes the BannerFragmentActivity whose title-bar back button it is attached to when clicked.
 */
package com.mirito.xhby.ui;

import android.view.View;

class BannerFragmentBackListener implements View.OnClickListener {

	final BannerFragmentActivity activity;

	BannerFragmentBackListener(final BannerFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
