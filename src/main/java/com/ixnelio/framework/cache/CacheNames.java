package com.ixnelio.framework.cache;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CacheNames {

	/**
	 * The cache file name of a URL: its MD5 in hex, which holds no "/".
	 */
	public static String fileNameFor(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			// %032x keeps leading zeros, so every name is exactly 32 hex characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// This runs only when MD5 or UTF-8 fails; such a name can start with '-'.
			return String.valueOf(url.hashCode());
		}
	}

}
