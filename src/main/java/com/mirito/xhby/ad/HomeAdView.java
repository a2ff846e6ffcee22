/*
 * Shows a home-screen ad as stacked images revealed one by one. showAd sets a transition from the
 * ad's effect and duration and drops ads whose display type doesn't match. It then adds one hidden
 * ImageView per item, tagged with its index, and starts AdPlaybackTask, which reveals them through
 * the shared handler.
 */
package com.mirito.xhby.ad;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.imageloader.ImageLoader;
import com.mirito.xhby.image.SecureUrlBuilder;

public class HomeAdView extends AdBaseView {
	final String tag = this.getClass().getSimpleName();
	AdLoadCallback onHomeLoadListener;
	/**
	 * Started by AdHandler on each revealed image. It stays null for MoveIn, Reveal or unknown
	 * effects unless an earlier showAd set it.
	 */
	Animation animation;
	
	Handler handler = new AdHandler(this);
    
	public HomeAdView(Context context) {
		super(context);
		initBackground();
	}

	private void initBackground() {
		setBackgroundColor(getResources().getColor(android.R.color.black));
	}
	
	@Override
	public void reset() {
	}

	@Override
	public void showAd(AdData ad) {
		if(ad != null){
			if(ad.getEffect() != null){
				String effect = ad.getEffect();
				if(effect.equalsIgnoreCase("Fade")){
					animation = new AlphaAnimation(0, 1); 
				}else if(effect.equalsIgnoreCase("Push")){
					animation = new TranslateAnimation(
					   TranslateAnimation.RELATIVE_TO_PARENT,0f,
					   TranslateAnimation.RELATIVE_TO_PARENT,0f,
					   TranslateAnimation.RELATIVE_TO_SELF,1f,
					   TranslateAnimation.RELATIVE_TO_SELF,0f);
				}else if(effect.equalsIgnoreCase("MoveIn")){

				}else if(effect.equalsIgnoreCase("Reveal")){
					
				}
			}
			if(ad.getDuration() != null && animation != null){
				// Duration is in seconds, so "2" gives 2000 ms. A non-numeric value throws out of
				// showAd.
				animation.setDuration(Integer.parseInt(ad.getDuration()) * 1000);
			}

			try {
				// Matching is by substring of name(): an ad type of "home" becomes "HOME" and
				// passes any name containing it. A mismatch returns before any view is added.
				if(getDisplayType() != null && ad.getDisplayType() != null && 
						!getDisplayType().name().contains(ad.getDisplayType().toUpperCase())){
					return;
				}
			} catch (Exception e) {
				Logger.error(tag, "", e);
			}

			if(ad.getItems() != null){
		    	final int size = ad.getItems().size();
				for(int i=0; i<size; i++){
					final AdItem item = (AdItem) ad.getItems().get(i);
					ImageView iv = new ImageView(getContext());
					final String secureUrl = SecureUrlBuilder.encodeUrlPort18999(item.getImageUrl());
					ImageLoader.loadImage(item.getImageUrl(), secureUrl, new HomeAdImageCallback(this, iv));
					iv.setVisibility(INVISIBLE);
					// AdHandler finds each image by this tag.
					iv.setTag(i);
					addView(iv);
				}
			}

			new Thread(new AdPlaybackTask(this, ad)).start();
		}else{
			if(onHomeLoadListener != null){
				onHomeLoadListener.onLoadEnd();
			}
		}
	}

	public AdLoadCallback getOnHomeLoadListener() {
		return onHomeLoadListener;
	}
	public void setOnHomeLoadListener(AdLoadCallback onHomeLoadListener) {
		this.onHomeLoadListener = onHomeLoadListener;
	}
}
