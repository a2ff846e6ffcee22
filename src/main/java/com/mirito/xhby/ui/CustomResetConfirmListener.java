/*
 * On confirmation, replaces CustomActivity's items with the bundled list for its newspaperType,
 * sets modified, and only then calls save(), so the save already sees the flag.
 */
package com.mirito.xhby.ui;

import android.content.DialogInterface;

import com.mirito.xhby.data.AppDataInitializer;

class CustomResetConfirmListener implements DialogInterface.OnClickListener {
	final CustomResetClickListener resetDialog;

	CustomResetConfirmListener(CustomResetClickListener resetDialog) {
		this.resetDialog = resetDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resetDialog.activity.items = AppDataInitializer
				.loadBundledList(resetDialog.activity.newspaperType);
		resetDialog.activity.modified = true;
		resetDialog.activity.save();
	}
}
