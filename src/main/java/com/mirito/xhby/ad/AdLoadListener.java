/*
 * Callbacks AdLoadTask makes on the UI thread around one ad load.
 */
package com.mirito.xhby.ad;

public interface AdLoadListener {
	/**
	 * 广告加载开始的回调
	 */
	void onLoadStart();

	/**
	 * 广告加载完毕的回调,此时广告数据可能为空
	 */
	void onLoadFinished(AdData data);
}
