/*
 * Finishes the BaseActivity whose title-bar back button it is attached to.
 */
package com.mirito.xhby.ui;

import android.view.View;

class BannerBackListener implements View.OnClickListener {

	final BaseActivity activity;

	BannerBackListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
