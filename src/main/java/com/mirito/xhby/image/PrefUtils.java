/*
 * Thin wrappers over the app's default SharedPreferences. Missing keys read as null or false, and
 * every write calls commit. The server variants append "server" to the key, so
 * putServerString(ctx, "a", v) stores under "aserver"; getServerString, or getString with the
 * suffixed key, reads it back.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

	public static String getString(Context context, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void putServerString(Context context, String key, String value) {
		// Keeps server values apart from a plain putString on the same key.
		key += "server";

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean(key, false);
	}

	public static boolean contains(Context context, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.contains(key);
	}

	public static String getServerString(Context context, String key) {
		key += "server";

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(key, null);
	}

}
