/*
 * Shows an ad's items in a flipper that rotates on a timer. It replaces the base load callbacks.
 * At load start it picks the switch animation. At load end it applies the server's interval and
 * drops ads whose display type doesn't match. It then adds one inflated, clickable item per
 * AdItem, starts or stops flipping and tells its OnLoadListener whether anything was added.
 */
package com.mirito.xhby.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnelio.framework.imageloader.ImageLoader;
import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.image.SecureUrlBuilder;

import java.util.Random;

/**
 * 内置广告视图，其大小根据广告图自适应调整
 */
public class AdView extends AdBaseView {

	private final String tag = this.getClass().getSimpleName();
	
	private final int flipInterval = 5000;
	
	private AdFlipper adFlipper;
	
	OnLoadListener adOnLoadListener;
	
	public AdView(Context context) {
		super(context);
		init();
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 以屏幕宽度为基准，等比例调整高度
	 * @param width 图像宽度
	 * @param height 图像高度
	 * @return 新的高度
	 */
	private int scaleHeight(int width , int height) {
		// For example, a 640 by 100 image on a 1080-pixel-wide screen gives round(1080 * 100 /
		// 640) = round(168.75) = 169.
		int screenWidth = MyApplication.getDisplayMetrics().widthPixels;
		int newHeight = Math.round(screenWidth * height * 1.0f / width);
		Logger.debug(tag, "Ad Image, " + newHeight);
		return newHeight;
	}
	
	void applyImageSize(View view , Drawable drawable) {
		if (view == null || drawable == null) return;
		int width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
		Logger.debug(tag, String.format("Ad Image2, Width: %s , Height: %s", width, height));
		// The new params fill the parent's width and use the scaled height, so each item spans the
		// screen at the image's proportions.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, scaleHeight(width, height));
		view.setLayoutParams(params);
	}
	
	private void init() {
		// In the layout editor nothing is set up, so the flipper stays null there.
		if(!isInEditMode()) {
			setBackgroundColor(getResources().getColor(R.color.black));
			// Every AdView fetches in real time. Because init runs in the constructor, an AdView
			// never uses the preload cache unless setAdLoadMode is called again afterwards.
			setAdLoadMode(LoadMode.MODE_REALTIME);
			adFlipper = new AdFlipper(getContext());
			addView(adFlipper);
			adFlipper.setPadding(0, 0, 0, 0);
			// Items switch every five seconds until a load supplies its own interval.
			adFlipper.setFlipInterval(flipInterval);
		}
	}
	
	private void applyAnimation() {
		if (getAdAnimation() == AdAnimation.ANIMATION_RANDOM) {
    		//随机设置动画: 向左、推上或无动画
    		int random = new Random().nextInt(3);
    		if (random % 3 == 0) {
    			adFlipper.setInAnimation(getContext(), R.anim.push_left_in);
    			adFlipper.setOutAnimation(getContext(), R.anim.push_left_out);
    		} else if (random % 3 == 1) {
    			adFlipper.setInAnimation(getContext(), R.anim.push_up_in);
    			adFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
    		} else {
    			adFlipper.setInAnimation(null);
    			adFlipper.setOutAnimation(null);
    		}
    	} else if (getAdAnimation() == AdAnimation.ANIMATION_PUSH_UP) {
    		adFlipper.setInAnimation(getContext(), R.anim.push_up_in);
			adFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
    	} else if (getAdAnimation() == AdAnimation.ANIMATION_PUSH_LEFT) {
    		adFlipper.setInAnimation(getContext(), R.anim.push_left_in);
			adFlipper.setOutAnimation(getContext(), R.anim.push_left_out);
    	} else if (getAdAnimation() == AdAnimation.ANIMATION_NONE) {
    		adFlipper.setInAnimation(null);
			adFlipper.setOutAnimation(null);
    	}
	}

	@Override
	public void onLoadStart() {
		applyAnimation();
	}

	@Override
	public void onLoadFinished(AdData data) {
		boolean isLoaded = false;

		if (data != null && data.getItems() != null) {
			try {
				// The interval arrives in seconds, so "8" becomes 8000 ms. A value that does not
				// parse is logged, and the current interval stays.
				if (StringUtils.isNotEmpty(data.getFlipInterval())) {
					adFlipper.setFlipInterval(Integer.parseInt(data.getFlipInterval()) * 1000);
				}
			} catch (Exception e) {
				Logger.error(tag, "", e);
			}

			//判断是否显示
			try {
				// Runs only when both the view and the data set a type. The view's type name must
				// contain the data's upper-cased type, so ONCE_OR_LOOP accepts "once" and "loop",
				// while ONCE rejects "loop", reports false and adds nothing.
				if (getDisplayType()!= null && data.getDisplayType() != null) {
					if (!getDisplayType().name().contains(data.getDisplayType().toUpperCase())) {
						if (adOnLoadListener != null) {
							adOnLoadListener.onAdsLoaded(adFlipper, false);
						}
						return;
					}
				}
			} catch (Exception e) {
				Logger.error(tag, "", e);
			}

			// An empty item list adds nothing and leaves isLoaded false.
			int length = data.getItems().size();
			for (int i = 0; i < length; i++) {
				AdItem item = (AdItem) data.getItems().get(i);		// 每一项包含一个图片与Url
				
				View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_item, null);
				
				ImageView imageView = (ImageView) view.findViewById(R.id.ad_image);
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.ad_progress);
				imageView.setOnClickListener(new AdClickListener(this, item));
				
				// The image loader is given both the plain image URL and its encoded form.
				String imgUrl = SecureUrlBuilder.encodeUrlPort18999(item.getImageUrl());

				ImageLoader.loadImage(item.getImageUrl(), imgUrl,
						new AdImageCallback(this, view, imageView, progressBar));
				adFlipper.addView(view);
				isLoaded = true;
			}
			//开始轮播
			if (adFlipper.getChildCount() <= 1) {
				adFlipper.stopFlipping();
			} else {
				adFlipper.startFlipping();
			}
		}
		//视图加载完毕
		if (adOnLoadListener != null) {
			adOnLoadListener.onAdsLoaded(adFlipper, isLoaded);
		}
	}

	public AdFlipper getAdFlipper() {
		return adFlipper;
	}

	public OnLoadListener getOnLoadListener() {
		return adOnLoadListener;
	}

	public void setAdFlipper(AdFlipper adFlipper) {
		this.adFlipper = adFlipper;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.adOnLoadListener = listener;
	}
}
