/*
 * Checks for a newer app version. The constructor reads the installed version from PackageManager,
 * and checkVersion starts a CheckVersionTask only while a network is connected. The task reads
 * context, versionCode, versionName, tag and showLatestToast from this object. If the remote
 * version is newer, it calls showUpdateDialog, whose buttons hand off to UpdateClickListener and
 * CancelClickListener.
 */
package com.mirito.xhby.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnelio.framework.log.Logger;

public class VersionChecker {
	
	final String tag = getClass().getSimpleName();
	
	public Context context                  = null;
	/**
	 * These keep 0 and empty when the package lookup fails.
	 */
	public int versionCode                  = 0;
	public String versionName               = "";
	
	/**
	 * When true, a check that finds no newer version still shows a toast.
	 */
	boolean showLatestToast = false;
	
	public VersionChecker(Context context, boolean showLatestToast) {
		this.context = context;
		readLocalVersion();
		this.showLatestToast = showLatestToast;
	}
	
	/**
	 * Returns false when there is no active network, it is not connected, or any lookup throws.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager)
											context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				result = true;
			}
		} catch (Exception ex) {}
		return result;
	}
	
	public void checkVersion() {
		if (isNetworkAvailable(context)) {
			new CheckVersionTask(this).execute();
		}
	}

	public void showUpdateDialog(VersionInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新").setMessage("发现新版本，是否现在更新?")
				.setPositiveButton("更新", new UpdateClickListener(this, info))
				.setNegativeButton("取消", new CancelClickListener(this)).show();
	}

	public void readLocalVersion() {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
			Logger.debug(tag, "versionCode : " + versionCode);
			Logger.debug(tag, "versionName : " + versionName);
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.error(tag, ex.getMessage(), ex);
		}
	}
	
}
