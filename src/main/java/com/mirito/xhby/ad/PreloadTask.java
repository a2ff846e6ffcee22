/*
 * Refreshes one ad's cache for later preload-mode loads. In the background it downloads the ad
 * info and writes it, encoded, to the ad's cache file, or deletes that file when nothing came
 * back. On the UI thread it parses the text and requests every item's image through ImageLoader,
 * whose results are only logged.
 */
package com.mirito.xhby.ad;

import android.os.AsyncTask;

import com.ixnelio.framework.imageloader.ImageLoader;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.FileUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.parser.XmlParser;

/**
 * 广告预下载任务
 */
public class PreloadTask extends AsyncTask<String, String, String> {

	final String tag = this.getClass().getSimpleName();

	private String adid;
	
	public PreloadTask(String adid) {
		this.adid = adid;
	}

	protected String loadInBackground(String... params) {
		String result = null;
		// Until the application reports ready, nothing is downloaded and the cache file is left
		// untouched.
		if (!MyApplication.getInstance().isReady()) {
			//未完成系统初始化的时候不执行预加载任务
			return null;
		}
		String adid = this.adid;
		result = AdUrls.downloadAdInfo(adid);
		if (StringUtils.isNotEmpty(result)) {
			FileUtils.writeEncodedFile(result, AdPaths.BASE_PATH, adid);
		} else {
			// An empty or failed download removes the cached copy, so the next preload-mode load
			// finds no file.
			FileUtils.deleteFile(AdPaths.BASE_PATH + adid);
		}
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		
		try {
			if (!StringUtils.isEmpty(result)) {
				AdData data = XmlParser.parseAd(StringUtils.toInputStream(result));
				if (data != null && data.getItems() != null && data.getItems().size() != 0) {
					for (int i = 0; i < data.getItems().size(); i++) {
						AdItem item = (AdItem) data.getItems().get(i);		// 每一项包含一个图片与Url
						String imgUrl = SecureUrlBuilder.encodeUrlPort18999(item.getImageUrl());
						ImageLoader.loadImage(item.getImageUrl(), imgUrl, new PreloadCallback(this));
					}
				}
			}
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

}
