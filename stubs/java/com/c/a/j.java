// Stand-in for the Sina Weibo SDK request parameters.
package com.c.a;

import java.util.LinkedHashMap;

public class j extends LinkedHashMap<String, String> {
	public void a(String key, String value) {
		put(key, value);
	}
}
