/*
 * Holds the settings shared by ad views and starts loads for them. loadAd builds a fresh
 * AdLoadTask that uses this view both as the container it hides and shows and as its listener, so
 * onLoadStart and onLoadFinished here route to reset and showAd, which subclasses override or
 * replace. The id must be set before loadAd is called. Load mode, animation, display type and
 * fit-to-image are read by the task or by subclasses.
 */
package com.mirito.xhby.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnelio.framework.log.Logger;

/**
 * 广告视图抽象类，负责保存所有广告视图的基本属性，
 * 如广告ID，广告加载方式等
 */
public abstract class AdBaseView extends FrameLayout implements AdLoadListener {

	private final String tag = this.getClass().getSimpleName();

	private final int flipInterval = 5000;

	/**
	 * 广告视图需要关联一个广告数据加载实例
	 */
	private AdLoadTask adLoadTask = null;
	
	/**
	 * 广告ID唯一标识广告,加载广告前必须设置
	 */
	private String adid;

	/**
	 * 广告的加载方式(实时加载或者预装),
	 * 未设置时由AdLoadTask使用LoadMode.MODE_PRELOAD,即预下载.
	 */
	private LoadMode adLoadMode;	// 用于设置广告的加载方式

	/**
	 * 设置广告切换动画
	 */
	private AdAnimation adAnimation = AdAnimation.ANIMATION_RANDOM;
	
	/**
	 * 指定广告的显示方式,默认为null
	 */
	private DisplayType displayType = null;

	/**
	 * 是否根据广告图片大小自适应视图大小
	 */
	private boolean fitCenter = true;

	public AdBaseView(Context context) {
		super(context);
	}

	public AdBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isFitCenter() {
		return fitCenter;
	}

	/**
	 * 根据当前参数设置加载广告数据
	 */
	public void loadAd() {
		// Any failure here, including a missing id, is logged instead of thrown, and then no load
		// starts.
		try {
			String adid = getAdid();
			if (adid == null) {
				throw new RuntimeException("adid can't be null");
			}
			// Cancelling the previous task stops its onPostExecute from running, so only the
			// newest load reaches showAd.
			if (adLoadTask != null) {
				adLoadTask.cancel(true);
			}

			adLoadTask = new AdLoadTask(this, adid);
			adLoadTask.setListener(this);
			// Left unset, the task keeps its own preload default.
			if(adLoadMode != null) {
				adLoadTask.setLoadMode(adLoadMode);
			}

			adLoadTask.execute();
		} catch (Exception exception) {
			Logger.error(tag, exception.getMessage(), exception);
		}
	}

	/**
	 * Called when a load starts; subclasses clear what an earlier load showed.
	 */
	public void reset() {
	}

	/**
	 * Shows the loaded ad data, which may be null.
	 */
	public void showAd(AdData ad) {
	}

	@Override
	public void onLoadStart() {
		reset();
	}

	@Override
	public void onLoadFinished(AdData data) {
		showAd(data);
	}

	public AdAnimation getAdAnimation() {
		return adAnimation;
	}

	public LoadMode getAdLoadMode() {
		return adLoadMode;
	}

	public String getAdid() {
		return adid;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	public void setAdAnimation(AdAnimation adAnimation) {
		this.adAnimation = adAnimation;
	}

	/**
	 * 设置广告的ID号,这是广告的唯一标识
	 */
	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setDisplayType(DisplayType displayType) {
		this.displayType = displayType;
	}

	public void setFitCenter(boolean fitCenter) {
		this.fitCenter = fitCenter;
	}

	public void setAdLoadMode(LoadMode adLoadMode) {
		this.adLoadMode = adLoadMode;
	}

}
