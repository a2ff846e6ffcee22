/*
 * Click handler for one ad image: it opens its AdItem with the ad view's context and does nothing
 * when the item is null.
 */
package com.mirito.xhby.ad;

import android.view.View;

/**
 * 广告项点击事件
 */
class AdClickListener implements View.OnClickListener {
	
	final AdView adView;
	
	private final AdItem item;
	
	AdClickListener(AdView adView, AdItem item) {
		this.adView = adView;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (item != null) {
			item.open(adView.getContext());
		}
	}

}
