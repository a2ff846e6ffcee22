package com.mirito.xhby.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	CancelDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
