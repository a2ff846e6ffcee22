/*
 * Builds a request URL by passing the URI, device id, device info and the current Unix time in
 * whole seconds to the native composer, then logs them and returns the result.
 */
package com.garviDor;

import com.ixnelio.framework.log.Logger;

public class UrlBuilder {

	/**
	 * 调用YLEncode生成URL地址
	 */
	public synchronized static String buildUrl(String uri, String imei, String deviceInfo) {
		
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String url = YLEncode.composeUri(uri, imei, deviceInfo, timestamp);

		Logger.info("LibJniEncode", "URI: " + uri);
		Logger.info("LibJniEncode", "URL: " + url);
		Logger.info("LibJniEncode", "DEVICE_INFO: " + deviceInfo);
		Logger.info("LibJniEncode", "DEVICE_ID: " + imei);
		
		return url;
	}
}
