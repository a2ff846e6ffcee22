/*
 * Counts the satellites the GPS uses for its fix and records when that count falls below three.
 * needsRefresh reads both values to drop a weak fix after a grace period.
 */
package com.a.a;

import android.location.GpsSatellite;
import android.location.GpsStatus;

class GpsStatusHandler implements GpsStatus.Listener {
	final LocationProvider provider;

	GpsStatusHandler(LocationProvider locationprovider) {
		provider = locationprovider;
	}

	public void onGpsStatusChanged(int event) {
		if (provider.locationManager == null)
			return;
		switch (event) {
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			// The first status event allocates the status object; later events refill the same
			// object in place.
			if (provider.gpsStatus == null)
				provider.gpsStatus = provider.locationManager.getGpsStatus(null);
			else
				provider.locationManager.getGpsStatus(provider.gpsStatus);
			int count = 0;
			for (GpsSatellite satellite : provider.gpsStatus.getSatellites())
				if (satellite.usedInFix())
					count++;

			// The time is recorded only on a drop from three or more, so the -1 that start sets
			// never triggers it.
			if (count < 3 && provider.gpsSatelliteCount >= 3)
				provider.gpsLostTime = System.currentTimeMillis();
			provider.gpsSatelliteCount = count;
			break;

		// After the GPS stops, the stored fix is no longer current.
		case GpsStatus.GPS_EVENT_STOPPED:
			provider.gpsLocation = null;
			break;
		}
	}
}
