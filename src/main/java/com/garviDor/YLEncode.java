/*
 * Exposes the native URL composer; its library loads on class initialization.
 */
package com.garviDor;

public class YLEncode {
	
	static {
		System.loadLibrary("YLEncode");
	}
	
	/**
	 * 组装URL
	 */
	public static native String composeUri(String uri, String deviceId, String deviceInfo, String timestamp);
	
}
