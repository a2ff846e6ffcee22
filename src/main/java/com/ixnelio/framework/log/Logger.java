package com.ixnelio.framework.log;

import android.util.Log;

/**
 * Wrapper over android.util.Log: debug and info only while the debug flag is on; a null message is logged as "null".
 */
public class Logger {

	/**
	 * On by default. setDebug(false) silences debug and info, never error.
	 */
	private static boolean debug = true;

	public static void setDebug(boolean debug) {
		Logger.debug = debug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	/**
	 * d and i are aliases with the same debug gate.
	 */
	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	/**
	 * Errors are logged whatever the debug flag is.
	 */
	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, String.valueOf(msg), e);
	}

}
