/*
 * Runs on a background thread and paces the ad's image sequence by posting codes to the view's
 * handler. It posts 0 before starting, 2 to show the first image, and 3 with each later index. It
 * posts 1 when done, even after an error.
 */
package com.mirito.xhby.ad;

import android.os.Message;

import com.ixnelio.framework.log.Logger;

class AdPlaybackTask implements Runnable {
	final HomeAdView adView;
	AdData ad;

	public AdPlaybackTask(HomeAdView adView, AdData ad){
		this.adView = adView;
		this.ad = ad;
	}

	@Override
	public void run() {
		try{
			if(ad != null && ad.getItems() != null){
				adView.handler.sendEmptyMessage(0);
				int size = ad.getItems().size();
				if(size >= 1){
					adView.handler.sendEmptyMessage(2);
					for(int i=1; i<size; i++){
						// play animation
						Message msg = adView.handler.obtainMessage();
						msg.what = 3;
						msg.arg1 = i;
						adView.handler.sendMessage(msg);
						// sleep current thread with duration * 1000
						try {
							// Each image stays for the ad's duration in seconds, so "3" sleeps
							// 3000 ms. A non-numeric duration is caught and skips both waits.
							Thread.sleep(Integer.parseInt(ad.getDuration()) * 1000);
							// extra pause between images
							if(i != size-1){
								Thread.sleep(2000);
							}
						} catch (NumberFormatException e) {
							Logger.error(adView.tag, "", e);
						} catch (InterruptedException e) {
							Logger.error(adView.tag, "", e);
						}
					}
				}
			}
		}catch (Exception e) {
			Logger.error(adView.tag, "", e);
		}
		adView.handler.sendEmptyMessage(1);
	}
}
