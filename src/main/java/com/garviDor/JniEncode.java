/*
 * Builds request URLs by passing the API path, a device identifier and a device description to a
 * native encoder, then putting one of three fixed server bases in front of its result. The public
 * entry points differ only in the base they pick. All of them are synchronized on the class, so
 * the logging and native call run one at a time.
 */
package com.garviDor;

import android.os.Build;

import com.mirito.xhby.MyApplication;
import com.ixnelio.framework.log.Logger;

public class JniEncode {
	/**
	 * encodeUrl and encodeUrlDefault pass the same base, so for the same path they return the same
	 * string.
	 */
	static public synchronized String encodeUrl(String apiUrl) {
		return buildUrl(apiUrl, "http://api.example:18006/");
	}

	private static synchronized String buildUrl(String apiUrl, String server) {
		Logger.debug("JniEncode", "URL: " + apiUrl);
		// Semicolon-separated description that holds the Android release and the city name from
		// the application, handed to the native encoder next to the device identifier.
		String infoString = "Model: Android;Software Version: "
				+ android.os.Build.VERSION.RELEASE + ";Client Version: iCityJiangsu"
				+ MyApplication.getInstance().getCityName() + ";";
		String deviceId = MyApplication.getInstance().getDeviceIdentifier();
		Logger.debug("JniEncode", "DEVICE_INFO: " + infoString);
		Logger.debug("JniEncode", "DEVICE_ID: " + deviceId);

		// The base is prepended as is, with no separator added; each base already ends in a slash.
		String encodeUrl = server + getEncodeUrl(apiUrl, deviceId, infoString);
		Logger.debug("JniEncode", "ENCODE URL: " + encodeUrl);
		return encodeUrl;
	}

	static public synchronized String encodeUrlDefault(String apiUrl) {
		return buildUrl(apiUrl, "http://api.example:18006/");
	}

	static public synchronized String encodeUrlSecondary(String apiUrl) {
		return buildUrl(apiUrl, "http://api.example:18999/");
	}

	static public synchronized String encodeUrlTertiary(String apiUrl) {
		return buildUrl(apiUrl, "http://api.example:18506/");
	}

	public static native String getEncodeUrl(String url, String deviceId,
			String deviceInfo);

}
