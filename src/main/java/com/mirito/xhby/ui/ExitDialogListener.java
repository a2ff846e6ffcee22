package com.mirito.xhby.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	ExitDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		System.exit(1);
	}
}
