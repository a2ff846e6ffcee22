/*
 * Passes the WebView's load progress, from 0 to 100, to the browser screen's progress bar;
 * BrowserViewClient shows and hides that bar.
 */
package com.mirito.xhby.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress.
 */
class BrowserChromeClient extends WebChromeClient {

	final WebBrowserActivity activity;

	BrowserChromeClient(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}
}
