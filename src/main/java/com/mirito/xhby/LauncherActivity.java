/*
 * Splash screen that starts push setup, asynchronous data loading and the config fetch. When a
 * network is available, it also refreshes the saved login and shopping states in background tasks.
 * onStart requests the home ad, and LauncherAdListener shows the ad view and later starts the
 * countdown. onStop cancels the countdown.
 */
package com.mirito.xhby;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.ad.AdPosition;
import com.mirito.xhby.ad.AdUrls;
import com.mirito.xhby.ad.HomeAdView;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.push.PushManager;

public class LauncherActivity extends Activity {
	
	/**
	 * Package-visible because the background tasks use it as their log tag.
	 */
	final String tag = getClass().getSimpleName();
	
	CountDownTimer countDownTimer;

	HomeAdView homeAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);

		Logger.debug(tag, "=====================================");
		Logger.debug(tag, "loading data...");

		// 初始化一些配置
		PushManager.init(this);
		AppDataInitializer.loadAllAsync();

		Logger.debug(tag, "=====================================");

		new InitConfigTask(this).execute();
		
		// 广告对象
		homeAdView  = new HomeAdView(this);
		
		// Runs 3000 ms with a tick every 100 ms, but it is started only from
		// LauncherAdListener.onLoadEnd.
		countDownTimer = new SplashCountDownTimer(this, 3000, 100);

		// When this returns false it has already shown the no-network toast, and both status tasks
		// are skipped.
		if (MyApplication.isNetworkAvailable()) {
			
			// 判断用户是否已经登录
			if (PrefUtils.contains(this, "")) {
				new LoginStatusTask(this).execute();
			}
			
			// 检查已保存的购物手机号状态
			if (PrefUtils.contains(this, "shopping_phone")) {
				new ShoppingStatusTask(this).execute();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// 设置广告监听器
			homeAdView.setOnHomeLoadListener(new LauncherAdListener(this));
			// 设置广告位
			homeAdView.setAdid(AdUrls.getAdId("", AdPosition.HOME));
			// 开始请求广告
			homeAdView.loadAd();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Stopping the splash before the countdown ends keeps it from firing while the
			// activity is not visible.
			countDownTimer.cancel();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}
	
}
