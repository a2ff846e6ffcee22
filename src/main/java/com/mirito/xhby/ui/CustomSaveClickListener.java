/*
 * Save button; each click calls CustomActivity.save() with no check of its own.
 */
package com.mirito.xhby.ui;

import android.view.View;

class CustomSaveClickListener implements View.OnClickListener {
	final CustomActivity activity;

	CustomSaveClickListener(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}
}
