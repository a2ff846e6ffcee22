/*
 * Maps an air quality index string to a four-slot array: level label, Chinese description, an
 * unused slot left as "N/A", and an ARGB colour int stored as its decimal string. If the input
 * does not parse as an integer, the error is logged and the defaults ("N/A" text, colour "0") are
 * returned unchanged.
 */
package com.mirito.xhby.image;

import android.graphics.Color;

import com.ixnelio.framework.log.Logger;

/**
 * 获取空气质量的描述信息，即等级，描述，颜色
 * [等级，描述，未使用，颜色]
 */
public class AirQualityUtils {

	public static String[] parseAirQuality(String airQuality) {
		String[] availableAirs = new String[4];
		
		availableAirs[0] = "N/A";
		availableAirs[1] = "N/A";
		availableAirs[2] = "N/A";
		availableAirs[3] = "0";
		try {
			int pm = Integer.parseInt(airQuality);
			// Bands are upper-exclusive, so "75" falls into 二级/良 and "151" into 四级; negative
			// values land in the first band, and the final branch catches everything from 301 up.
			if (pm < 51) {
				availableAirs[0] = "一级";
				availableAirs[1] = "优";
				availableAirs[3] = Color.rgb(0, 228, 0) + "";
			} else if (pm < 101) {
				availableAirs[0] = "二级";
				availableAirs[1] = "良";
				availableAirs[3] = Color.rgb(255, 255, 0) + "";
			} else if (pm < 151) {
				availableAirs[0] = "三级";
				availableAirs[1] = "轻度污染";
				availableAirs[3] = Color.rgb(255, 126, 0) + "";
			} else if (pm < 201) {
				availableAirs[0] = "四级";
				availableAirs[1] = "中度污染";
				availableAirs[3] = Color.rgb(255, 0, 0) + "";
			} else if (pm < 301) {
				availableAirs[0] = "五级";
				availableAirs[1] = "重度污染";
				availableAirs[3] = Color.rgb(153, 0, 76) + "";
			} else if (301 <= pm) {
				availableAirs[0] = "六级";
				availableAirs[1] = "严重污染";
				availableAirs[3] = Color.rgb(126, 0, 35) + "";
			}
		} catch (Exception e) {
			Logger.error("PmUtils", e.getMessage(), e);
		}

		return availableAirs;
	}
}
