package com.mirito.xhby.ui;

import com.a.a.FixCallback;
import com.ixnelio.framework.log.Logger;

/**
 * Receives each location fix of the main screen's location client.
 */
class MainLocationListener implements FixCallback {
	final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFix(String payload) {
		// Each fix is only logged; nothing is kept or shown.
		Logger.debug(activity.TAG, "location fix: " + payload);
	}
}
