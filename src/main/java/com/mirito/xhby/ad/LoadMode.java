package com.mirito.xhby.ad;

/**
 * 广告加载方式
 */
public enum LoadMode {
	/**
	 * 预装方式，提前将广告信息保存在本地，且定期自动更新
	 */
	MODE_PRELOAD,
	/**
	 * 实时方式，不进行本地保存
	 */
	MODE_REALTIME;
}
