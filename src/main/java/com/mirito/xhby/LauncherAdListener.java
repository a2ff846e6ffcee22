/*
 * Ad callbacks for the launcher: when loading starts, the ad view replaces the layout; when it
 * ends, the splash countdown starts.
 */
package com.mirito.xhby;

import com.mirito.xhby.ad.AdLoadCallback;

class LauncherAdListener implements AdLoadCallback {

	final LauncherActivity activity;

	LauncherAdListener(LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadStart() {
		activity.setContentView(activity.homeAdView);
	}
	
	@Override
	public void onLoadEnd() {
		activity.countDownTimer.start();
	}

}
