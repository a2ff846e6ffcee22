package com.mirito.xhby.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, falling back to the web page when the market link cannot be opened.
 */
class FeedbackRateClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedbackRateClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id="
					+ activity.getApplication().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
					+ activity.getApplication().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}
}
