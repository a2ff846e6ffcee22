/*
 * Cancel button of the reset dialog; it does nothing, so the dialog just closes and the list stays
 * as it was.
 */
package com.mirito.xhby.ui;

import android.content.DialogInterface;

class CustomResetCancelListener implements DialogInterface.OnClickListener {
	final CustomResetClickListener resetDialog;

	CustomResetCancelListener(CustomResetClickListener resetDialog) {
		this.resetDialog = resetDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
