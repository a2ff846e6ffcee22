/*
 * Static settings for the external-storage folder and the debug flag. The debug methods only
 * forward to Logger, and the directory getters build paths from the external storage root plus the
 * optional sub-directory.
 */
package com.ixnelio.framework;

import android.os.Environment;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;

public class StoragePaths {

	private static String path;

	/**
	 * 设置sd卡上的子目录
	 */
	public static void setSubDir(String path) {
		StoragePaths.path = path;
	}

	/**
	 * Base server URL given at start; nothing in the tree reads it.
	 */
	public static void setServerUrl(String url) {
	}

	/**
	 * 设置是否开启调试信息
	 */
	public static void setDebug(boolean debug) {
		Logger.setDebug(debug);
	}

	/**
	 * 获取调试模式状态
	 */
	public static boolean isDebug() {
		return Logger.isDebug();
	}

	/**
	 * 获取存储目录
	 */
	public static String getStoragePath() {
		// Without a sub-directory the bare root is returned with no trailing slash, and with one
		// such as "app" the result is <root>/app/.
		String ret = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (StringUtils.isNotEmpty(path)) {
			ret = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + path;
			if (!ret.endsWith("/")) {
				ret += "/";
			}
		}
		return ret;
	}

	/**
	 * 获取图片存放路径
	 */
	public static String getImageDirectory() {
		// A slash is added only when it is missing, so the two cases give <root>/image/ and
		// <root>/app/image/.
		String ret = getStoragePath();
		if (ret != null) {
			if (!ret.endsWith("/")) {
				ret += "/";
			}
			ret += "image/";
		}
		return ret;
	}

}
