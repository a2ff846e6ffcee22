// Stand-in for the location SDK's client: drives com.a.a.LocationProvider with the settings given,
// hands each fix payload to the FixCallback, and in place of the vendor's server reads the fix's
// position ("&ll=lon|lat") and reports to the WeatherCallback the city of the table below whose
// centre is nearest to it, within 0.5 degrees.
package com.location.sdk;

import android.content.Context;
import android.util.Base64;

import com.a.a.FixCallback;
import com.a.a.FixListener;
import com.a.a.LocationProvider;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationClient implements FixListener {
	private static final String[] CITY_NAMES = { "NANJINGSHI", "ZHENJIANGSHI", "YANGZHOUSHI", "CHANGZHOUSHI",
			"WUXISHI", "SUZHOUSHI", "NANTONGSHI", "XUZHOUSHI" };
	/** Latitude, longitude of each city centre. */
	private static final double[][] CITY_CENTRES = { { 32.06, 118.80 }, { 32.19, 119.42 }, { 32.39, 119.41 },
			{ 31.81, 119.97 }, { 31.49, 120.31 }, { 31.30, 120.62 }, { 31.98, 120.89 }, { 34.21, 117.28 } };
	private static final Pattern POSITION = Pattern.compile("&ll=(-?[\\d.]+)\\|(-?[\\d.]+)");

	private final Context context;
	private LocationProvider provider;
	private FixCallback fixCallback;
	private WeatherCallback weatherCallback;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setFixCallback(FixCallback callback) {
		fixCallback = callback;
	}

	public void setWeatherCallback(WeatherCallback callback) {
		weatherCallback = callback;
	}

	public void initialize() {
		provider = new LocationProvider(context);
	}

	public void setProductName(String name) {
		provider.setProductName(name);
	}

	public void setCoordinateType(String type) {
		provider.setCoordType(type);
	}

	public void setAddressFields(String fields) {
		provider.setAddressType(fields);
	}

	public void setScanInterval(int ms) {
		provider.setInterval(ms);
	}

	public void start() {
		provider.addCallback(this);
		provider.start();
	}

	public void removeCallbacks() {
		provider.clearCallbacks();
		provider.clearFixListeners();
	}

	public void stop() {
		provider.stop();
	}

	public void release() {
		provider = null;
		fixCallback = null;
		weatherCallback = null;
	}

	public void onFix(String payload) {
		if (fixCallback != null)
			fixCallback.onFix(payload);
		String city = payload == null ? null : cityOf(payload);
		if (city != null && weatherCallback != null)
			weatherCallback.onWeather(city);
	}

	private static String cityOf(String payload) {
		String query = new String(Base64.decode(payload.substring(0, payload.lastIndexOf('|')), Base64.URL_SAFE),
				Charset.forName("UTF-8"));
		Matcher m = POSITION.matcher(query);
		if (!m.find())
			return null;
		double lon = Double.parseDouble(m.group(1)), lat = Double.parseDouble(m.group(2));
		String city = null;
		double best = 0.25;
		for (int i = 0; i < CITY_NAMES.length; i++) {
			double dLat = CITY_CENTRES[i][0] - lat, dLon = CITY_CENTRES[i][1] - lon;
			if (dLat * dLat + dLon * dLon <= best) {
				best = dLat * dLat + dLon * dLon;
				city = CITY_NAMES[i];
			}
		}
		return city;
	}
}
