/*
 * Keeps the provider's gpsLocation set to the newest GPS fix. It clears the fix when the GPS
 * provider is disabled or goes out of service, so an old fix is not encoded into later queries.
 */
package com.a.a;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationHandler implements LocationListener {
	final LocationProvider provider;

	GpsLocationHandler(LocationProvider locationprovider) {
		provider = locationprovider;
	}

	public void onLocationChanged(Location loc) {
		// Null updates are ignored, so the previous fix is kept.
		if (loc != null)
			provider.gpsLocation = loc;
	}

	public void onProviderDisabled(String s) {
		provider.gpsLocation = null;
	}

	public void onProviderEnabled(String s) {
	}

	/**
	 * Going out of service clears the stored fix.
	 */
	public void onStatusChanged(String s, int i, Bundle bundle) {
		switch (i) {
		case android.location.LocationProvider.OUT_OF_SERVICE:
			provider.gpsLocation = null;
			break;
		}
	}
}
