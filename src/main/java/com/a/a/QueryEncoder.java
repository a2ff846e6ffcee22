package com.a.a;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the location query for transport: its UTF-8 bytes in URL-safe Base64.
 */
public class QueryEncoder {
	public static String encode(String query) {
		// URL_SAFE uses - and _ in place of + and /; NO_WRAP leaves out line breaks; = padding
		// stays.
		return Base64.encodeToString(query.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
