/*
 * Dismisses the dialog whose button was pressed and does nothing else, unlike the positive button,
 * which switches tabs.
 */
package com.mirito.xhby.ui;

import android.content.DialogInterface;

/**
 * The daily notice's "no": close it.
 */
class MainAlertNegativeListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainAlertNegativeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
