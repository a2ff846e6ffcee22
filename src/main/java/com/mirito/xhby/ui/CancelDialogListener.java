package com.mirito.xhby.ui;

import android.app.Activity;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final Activity activity;

	CancelDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
