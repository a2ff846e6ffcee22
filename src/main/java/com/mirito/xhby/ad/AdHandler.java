/*
 * Runs on the looper of the thread that built it and turns the codes posted by AdPlaybackTask into
 * work on the ad view. Codes 0 and 1 call the listener's start and end, 2 shows the first image,
 * and 3 shows and animates the image tagged with arg1.
 */
package com.mirito.xhby.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdHandler extends Handler {
	final HomeAdView adView;

	AdHandler(HomeAdView adView)
	{
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if(adView.onHomeLoadListener != null){
				adView.onHomeLoadListener.onLoadStart();
			}
			break;
			
		case 1:
			if(adView.onHomeLoadListener != null){
				adView.onHomeLoadListener.onLoadEnd();
			}
			break;
			
		case 2:
			View first = adView.findViewWithTag(0);
			first.setVisibility(View.VISIBLE);
			break;

		case 3:
			final int index = msg.arg1;
			View iv = adView.findViewWithTag(index);
			iv.setVisibility(View.VISIBLE);
			iv.startAnimation(adView.animation);
			break;

		default:
			break;
		}
	}
}
