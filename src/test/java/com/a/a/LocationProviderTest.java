/*
 * Holds two Robolectric tests. One drives a LocationClient with a simulated cell and GPS location
 * and checks the city it reports. The other checks that a LocationProvider in immediate mode still
 * answers a request when the context has no wifi service. Each test collects callback results in a
 * list, advances the main looper, stops the client and then asserts.
 */
package com.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.location.sdk.LocationClient;
import com.location.sdk.WeatherCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {

	/** The periodic fix carries the GPS position, and the client names the city it falls in. */
	@Test
	public void fixReportsCityOfPosition() {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> cities = new ArrayList<String>();
		LocationClient client = new LocationClient(app);
		// Collects every reported city, so the test can check both which cities and how many.
		client.setWeatherCallback(new WeatherCallback() {
			public void onWeather(String city) {
				cities.add(city);
			}
		});
		// initialize runs before the interval is set and before start.
		client.initialize();
		client.setScanInterval(600000);
		client.start();
		// A GPS fix without satellite status counts only alongside a cell.
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(1, 2);
		// The cell is set before the location is simulated, since the GPS location needs a cell
		// beside it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(31.31);
		loc.setLongitude(120.6);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		// Runs main-looper work queued within the next three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		client.stop();
		// Exactly one report, SUZHOUSHI, is expected for the position 31.31, 120.6.
		assertEquals("[SUZHOUSHI]", cities.toString());
	}

	/** On a device without a wifi service an immediate request is still taken and answered. */
	@Test
	public void immediateFixWithoutWifiService() {
		// Returns null only for the wifi service and delegates every other name.
		Context noWifi = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			public Object getSystemService(String name) {
				return Context.WIFI_SERVICE.equals(name) ? null : super.getSystemService(name);
			}
		};
		final List<String> fixes = new ArrayList<String>();
		LocationProvider p = new LocationProvider(noWifi);
		// Immediate mode is set before start.
		p.setMode(LocateMode.Immediat);
		p.addFixListener(new FixCallback() {
			public void onFix(String payload) {
				fixes.add(payload);
			}
		});
		p.start();
		// The request must be accepted even with no wifi service.
		assertTrue(p.requestImmediateFix());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		p.stop();
		// One request must yield exactly one callback.
		assertEquals(1, fixes.size());
	}
}
