/*
 * Stand-in for the native libYLEncode under Robolectric (a shadow of YLEncode). It composes a plain request:
 * the uri, then '?' (or '&' when the uri has one), then deviceid=<URL-encoded id>&timestamp=<timestamp>.
 * The device info is not sent.
 */
package com.garviDor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YLEncode.class)
public class ShadowYLEncode {

	@Implementation
	protected static String composeUri(String uri, String deviceId, String deviceInfo, String timestamp)
			throws UnsupportedEncodingException {
		return uri + (uri.contains("?") ? "&" : "?") + "deviceid=" + URLEncoder.encode(deviceId, "UTF-8")
				+ "&timestamp=" + timestamp;
	}
}
