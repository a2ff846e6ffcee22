/*
 * On click, asks for confirmation before resetting the list. OK runs CustomResetConfirmListener
 * and cancel runs CustomResetCancelListener; both receive this listener so they can reach the
 * activity.
 */
package com.mirito.xhby.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.xhby.R;

class CustomResetClickListener implements View.OnClickListener {
	final CustomActivity activity;

	CustomResetClickListener(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.newspaper_custom_default)
				.setMessage(R.string.newspaper_custom_default_prompt)
				.setPositiveButton(android.R.string.ok,
						new CustomResetConfirmListener(this))
				.setNegativeButton(android.R.string.cancel,
						new CustomResetCancelListener(this)).show();
	}
}
