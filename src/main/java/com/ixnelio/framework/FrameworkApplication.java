/*
 * Application subclass that stores itself as a static instance in onCreate and offers process-wide
 * helpers: a shared thread pool, the version name, a device identifier built from telephony
 * values, and a network check. Version data is read in onCreate and read again on demand while it
 * is still null. The device identifier is computed on first request and then reused.
 */
package com.ixnelio.framework;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrameworkApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance() and getDisplayMetrics() must not be used before
	 * then.
	 */
	private static FrameworkApplication instance;
	/**
	 * Five worker threads are shared by every caller of getThreadPool, and further tasks, such as
	 * image downloads, wait in the queue until a thread is free.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	public static ExecutorService getThreadPool() {
		if (threadPool == null) {
			threadPool = Executors.newCachedThreadPool();
		}
		return threadPool;
	}

	public static FrameworkApplication getInstance() {
		return instance;
	}

	private final String TAG = this.getClass().getSimpleName();

	private String deviceId = null;

	private String versionName = null;
	@SuppressWarnings("unused")
	private int versionCode = 0;

	public static DisplayMetrics getDisplayMetrics() {
		return getInstance().getResources().getDisplayMetrics();
	}

	/**
	 * A missing package is only logged and leaves versionName null, so getVersionName repeats the
	 * lookup on each later call.
	 */
	private void loadAppInfo() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	public String getVersionName() {
		if (versionName == null) {
			loadAppInfo();
		}
		return versionName;
	}

	/**
	 * The result has the form IMEI<imei>-IMSI<imsi>, and with neither value available it is
	 * IMEINNNNNNNNNNNNNNN-IMSI460NNNNNNNNNNNN. Only an empty deviceId triggers a rebuild, so the
	 * first string built is the one returned from then on.
	 */
	public String getDeviceIdentifier() {
		if (StringUtils.isEmpty(deviceId)) {
			String imei = getImei();
			String imsi = getImsi();
			if (imei == null) {
				imei = "NNNNNNNNNNNNNNN";
			}
			if (imsi == null) {
				imsi = "460NNNNNNNNNNNN";
			} else {
				// 使用IMEI+IMSI 15为唯一识别号,少于15位的用N补齐
				if (imsi.length() < 15) {
					for (int i = 0; i < 15 - imsi.length(); i++) {
						imsi += "N";
					}
				}
			}
			imei = "IMEI" + imei;
			imsi = "IMSI" + imsi;
			deviceId = imei + "-" + imsi;
		}
		return deviceId;
	}

	/**
	 * Both lookups read the platform TelephonyManager and can return null, for example on a device
	 * without a SIM, and getDeviceIdentifier then uses its defaults.
	 */
	protected final String getImei() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}

	protected final String getImsi() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getSubscriberId();
	}

	public boolean checkNetworkState() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which is reported as not connected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable() && networkInfo.isConnected();
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		loadAppInfo();
		// This is set after loadAppInfo, so instance is still null while version data loads.
		instance = this;
	}
}
