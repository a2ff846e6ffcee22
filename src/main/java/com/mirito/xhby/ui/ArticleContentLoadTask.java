/*
 * Loads the current article's HTML off the main thread and shows it in the activity's web view.
 * The background step reads a cached copy when allowed; otherwise it downloads the resolved link,
 * strips fixed markup and writes the cache, then trims the cache directory. The main-thread step
 * stores the HTML on the current ArticleInfo and loads it into the web view. The progress view is
 * shown and the web view hidden before the work starts, and the activity's onContentLoaded runs
 * last whatever happened.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.StoragePaths;
import com.ixnelio.framework.cache.CacheNames;
import com.ixnelio.framework.util.StringUtils;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.image.SecureUrlBuilder;

class ArticleContentLoadTask extends AsyncTask<String, Integer, String> {

	final ArticleActivity activity;

	/**
	 * When false the cache is not read, but a downloaded page is still written to it.
	 */
	boolean useCache;

	public ArticleContentLoadTask(final ArticleActivity activity, boolean useCache) {
		this.activity = activity;
		this.useCache = useCache;
	}

	protected String fetchContent(String... params) {
		String content = null;
		try {
			String cacheDir = StoragePaths.getStoragePath() + "/articles/";
			// The file name comes from the resolved link, so reloading the same link hits the same
			// cache file.
			String key = CacheNames.fileNameFor(activity.article.getResolvedLink());
			if (useCache) {
				content = FileUtils.readDecodedFile(cacheDir, key);
			}
			if (StringUtils.isEmpty(content)) {
				String url = SecureUrlBuilder.encodeUrl(activity.article.getResolvedLink());
				content = BitmapDownloader.downloadString(url);
				if (content != null) {
					// A fixed empty floating div of 256 by 210 pixels is removed before the page
					// is cached.
					content = content.replace("<div style=\"width:256px; height:210px; float:left\"></div>", "");
				}
				// The cache is written before empty paragraphs are stripped, so it keeps them;
				// they are stripped again after each read.
				FileUtils.writeEncodedFile(content, cacheDir, key);
			} else {
				// On a cache hit, the link is still fetched and the result dropped.
				BitmapDownloader.downloadString(SecureUrlBuilder.encodeUrl(activity.article.getResolvedLink()));
			}
			// 缓存目录超过 5MB 时清空
			long size = FileUtils.getDirectorySize(cacheDir);
			Logger.debug(activity.TAG, "Size: " + size);
			if (size > 5 * 1024 * 1024) {
				// The whole directory goes, including the file just written, so the next load of
				// this article downloads it again.
				FileUtils.deleteDirectory(cacheDir);
			}
			if (content != null) {
				// For example "<p> </p>" and "<p></p>" are both removed.
				content = content.replaceAll("<p>\\s*</p>", "");
			}
		} catch (Exception e) {
			// Any failure is logged and whatever content was reached so far is returned, possibly
			// null.
			Logger.error(activity.TAG, e.getMessage(), e);
		}
		return content;
	}

	protected void showContent(String content) {
		super.onPostExecute(content);
		try {
			// The content is stored on the entry at currentIndex, which must still be the article
			// this task loaded.
			ArticleInfo info = activity.articles.get(activity.currentIndex);
			info.setSource(content);
			activity.webView.clearView();
			activity.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
		// This sits outside the try, so it runs even when storing or loading the HTML throws.
		activity.onContentLoaded();
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
		Logger.info(activity.TAG, "Process: " + values);
	}

	@Override
	protected void onPostExecute(String result) {
		showContent(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchContent(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressView.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}

}
