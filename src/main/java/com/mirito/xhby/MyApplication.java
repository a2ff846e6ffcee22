/*
 * Application subclass that, on creation, sets the storage settings, registers a screen-on
 * receiver and publishes itself as the static instance. It then creates the SDK client, records
 * the screen size and marks itself ready. Static helpers expose the instance, a shared pool of
 * five threads, the ad manager, and a network check that also shows a toast when offline.
 */
package com.mirito.xhby;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.ixnelio.framework.FrameworkApplication;
import com.ixnelio.framework.StoragePaths;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.ToastUtil;
import com.sdk.client.SdkClient;
import com.sdk.manager.SdkManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends FrameworkApplication {

	public static String cityName = "NANJINGSHI";
	
	public static SdkManager adManager;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	/**
	 * Assigned in onCreate; getInstance and isNetworkAvailable return or use null until then.
	 */
	private static MyApplication instance = null;

	private final String tag = getClass().getSimpleName();
	
	public SdkClient client = null;

	private boolean ready = false;
	
	public static MyApplication getInstance() {
		return instance;
	}

	public static boolean isNetworkAvailable() {
		final boolean available = getInstance().checkNetworkState();
		if (!available) {
			ToastUtil.show(getInstance().getString(R.string.message_no_network));
		}
		return available;
	}
	
	public static ExecutorService getThreadPool() {
		if (threadPool == null) {
			threadPool = Executors.newCachedThreadPool();
		}
		return threadPool;
	}
	
	public static SdkManager getAdManager() {
		return adManager;
	}

	/**
	 * True once onCreate has finished.
	 */
	public boolean isReady() {
		return ready;
	}

	public String getCityName() {
		return cityName;
	}

	@Override
	public boolean checkNetworkState() {
		
		boolean flag = false;
		final ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		final NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		// No active network returns false at once, without logging a type.
		if (networkinfo == null) {
			return false;
		}
		Logger.debug(tag, "NetType = " + networkinfo.getType());
		// Both checks must hold; a network that is available but not connected reports false.
		if (networkinfo.isAvailable() && networkinfo.isConnected()) {
			flag = true;
			Logger.debug(tag, "State.CONNECTED");
		} else {
			flag = false;
			Logger.debug(tag, "State.NOT_CONNECTED");
		}
		
		return flag;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		StoragePaths.setServerUrl("");
		StoragePaths.setDebug(false);
		
		// 注册亮屏广播接收器
		registerReceiver(new ScreenOnReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_ON));
		
		instance = this;
		
		// 初始化客户端
		client = new SdkClient(this);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Set last, so isReady returning true means the client and screen size are already in
		// place.
		ready = true;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	
}
