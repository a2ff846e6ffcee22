/*
 * Broadcast receiver that, on each delivered intent, copies the provider's current wifi scan
 * results into it, doing nothing while the provider's wifi manager is null.
 */
package com.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each wifi scan result to the provider.
 */
class WifiScanReceiver extends BroadcastReceiver {
	final LocationProvider provider;

	WifiScanReceiver(LocationProvider locationprovider) {
		provider = locationprovider;
	}

	public void onReceive(Context context, Intent intent) {
		if (provider.wifiManager != null)
			provider.setWifiScans(provider.wifiManager.getScanResults());
	}
}
