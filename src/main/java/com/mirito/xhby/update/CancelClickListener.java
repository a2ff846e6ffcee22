/*
 * Negative-button handler of the update dialog, which only cancels the dialog.
 */
package com.mirito.xhby.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final VersionChecker owner;
	
	CancelClickListener(VersionChecker checker) {
		owner = checker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
