package com.ixnelio.framework.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * String helpers shared by the framework and the app.
 */
public class StringUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static boolean isEmpty(String s) {
		// A whitespace-only string counts as not empty here; use trimText for blank checks.
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * clean and normalize only trim.
	 */
	public static String clean(String s) {
		return trim(s);
	}

	public static String normalize(String s) {
		return trim(s);
	}

	/**
	 * Removes every whitespace character, e.g. "a b\n" gives "ab".
	 */
	public static String removeWhitespace(String s) {
		return replaceBlank(s, "");
	}

	/**
	 * Replaces each run of whitespace (spaces, tabs, line breaks) with replacement.
	 */
	public static String replaceBlank(String s, String replacement) {
		// A run becomes one replacement, e.g. "a  \t b" with "_" gives "a_b".
		return s == null ? null : s.replaceAll("\\s+", replacement);
	}

	/**
	 * Removes complete HTML tags; an unclosed tag at the end (e.g. "</p") stays.
	 */
	public static String filterHtml(String s) {
		// [^>]* cannot cross a '>', so "a<b>c</b>" gives "ac"; entities such as &amp; are left as
		// they are.
		return s == null ? null : s.replaceAll("<[^>]*>", "");
	}

	/**
	 * The trimmed text, or null when it is null or blank.
	 */
	public static String trimText(String s) {
		s = trim(s);
		return isEmpty(s) ? null : s;
	}

	public static String asString(byte[] data) {
		// Invalid UTF-8 sequences decode to the replacement character and do not throw.
		return data == null ? null : new String(data, UTF8);
	}

	public static InputStream toInputStream(String s) {
		// s must not be null.
		return new ByteArrayInputStream(s.getBytes(UTF8));
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String s) {
		// matches needs the whole string to fit, so spaces or a +86 prefix fail.
		return s != null && s.matches("1\\d{10}");
	}

}
