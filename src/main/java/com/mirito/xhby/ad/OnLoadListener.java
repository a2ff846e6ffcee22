/*
 * Tells AdView's owner whether a load put any ad items in the flipper.
 */
package com.mirito.xhby.ad;

import android.widget.ViewFlipper;

/**
 * 广告视图加载监听,监听何时广告投放完毕，广告是否已经加载
 */
public interface OnLoadListener {
	void onAdsLoaded(ViewFlipper adFlipper, boolean isLoaded);
}
