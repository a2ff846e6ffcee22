/*
 * Loads one ad's data off the UI thread and toggles its container around the load. Before the
 * load, the container is collapsed and the listener is told the load started. In the background,
 * the data comes from the local cache file in preload mode or straight from the server in realtime
 * mode. Afterwards, preload mode starts a PreloadTask to refresh the cache, the listener gets the
 * result, and the container is shown only when data arrived.
 */
package com.mirito.xhby.ad;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.FileUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.parser.XmlParser;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 异步下载广告数据
 * 
 */
public class AdLoadTask extends AsyncTask<Void, Void, AdData> {

	private final String tag = this.getClass().getSimpleName();

	private String adid;
	private View container;

	public AdLoadTask(ViewGroup layout, String adid) {
		this.container = layout;
		this.adid = adid;
	}
	
	private void show() {
		container.setPadding(0, 0, 0, 0);
		container.setVisibility(View.VISIBLE);
	}
	
	private void hide() {
		// A negative top padding of the full height, together with GONE, leaves no visible space
		// until show resets the padding to zero.
		container.setPadding(0, container.getHeight() * -1, 0, 0);
		container.setVisibility(View.GONE);
	}
	
	/**
	 * 广告数据加载的监听器,分别用于提供开始加载的时机和加载完成的回调
	 */
	AdLoadListener listener;

	PreloadTask preloadTask = null;

	/**
	 * 设置广告的加载方式,实时或者预装
	 */
	private LoadMode loadMode = LoadMode.MODE_PRELOAD;

	protected AdData loadAd(Void... params) {
		AdData data = null;
		try {
			String adid = this.adid;
			if (loadMode == LoadMode.MODE_PRELOAD) {
				/* 第一步，若缓存文件时间超过5天，则删除缓存文件 */
				File config = new File(AdPaths.BASE_PATH + adid);
				if (config != null && config.exists() && config.isFile()) {
					long modify = config.lastModified();
					// Five days is 5 * 86400000 = 432000000 ms, which fits in an int, so a file
					// modified six days ago is deleted before the read below.
					if (Calendar.getInstance().getTimeInMillis() - modify > 5 * 86400000) {
						config.delete();
					}
				}
				// 第二步：加载文件
				String xml = FileUtils.readDecodedFile(AdPaths.BASE_PATH, adid);
				if (xml != null) {
					data = XmlParser.parseAd(StringUtils.toInputStream(xml));
				}
			} else {
				// 实时加载
				String url = AdUrls.buildInfoUrl(adid);
				String path = SecureUrlBuilder.encodeUrlPort18999(url);
				data = XmlParser.parseAdUrl(path);
			}
			// Stamps the ad id onto every item. A null result, or one with a null item list, is
			// returned as it is.
			if (data != null && data.getItems() != null) {
				for (AdItem item : (List<AdItem>) data.getItems()) {
					item.setAdid(adid);
				}
				return data;
			}
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
		return data;
	}

	protected void handleResult(AdData result) {
		super.onPostExecute(result);
		
		if (preloadTask != null) {
			preloadTask.cancel(true);
		}
		
		// 触发广告预加载的事件
		if (loadMode == LoadMode.MODE_PRELOAD) {
			preloadTask = new PreloadTask(adid);
			preloadTask.execute();
		}
		
		if(listener != null) {
			listener.onLoadFinished(result);
		}
		//如果广告位已经准备好
		if (result != null) {
			show();
		}
	}
	
	public void setLoadMode(LoadMode mode) {
		this.loadMode = mode;
	}
	
	public void setListener(AdLoadListener adListener) {
		this.listener = adListener;
	}

	@Override
	protected AdData doInBackground(Void... params) {
		return loadAd(params);
	}

	@Override
	protected void onPostExecute(AdData result) {
		handleResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//视图容器隐藏
		hide();
		//监听器启动
		if (listener != null) {
			listener.onLoadStart();
		}
	}

}
