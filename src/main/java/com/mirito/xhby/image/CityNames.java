/*
 * Holds an array of thirteen uppercase city name strings in one public static field.
 */
package com.mirito.xhby.image;

public class CityNames {
	
	public static final String[] cityNames = {
		"NANJINGSHI",
		"SUZHOUSHI",
		"WUXISHI",
		"CHANGZHOUSHI",
		"HUAIANSHI",
		"LIANYUNGANGSHI",
		"NANTONGSHI",
		"SUQIANSHI",
		"TAIZHOUSHI",
		"XUZHOUSHI",
		"YANGZHOUSHI",
		"YANCHENGSHI",
		"ZHENJIANGSHI",
	};
}
