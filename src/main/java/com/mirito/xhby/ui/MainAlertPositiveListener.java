package com.mirito.xhby.ui;

import android.content.DialogInterface;

/**
 * The daily notice's "yes": go to the user tab to log in.
 */
class MainAlertPositiveListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainAlertPositiveListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tab switch is the whole action; no login starts from here.
		activity.switchToUserTab();
	}
}
