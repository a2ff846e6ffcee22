/*
 * Forwards WebView load progress, from 0 to 100, to the owning activity's progress bar.
 */
package com.ixnelio.framework.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebBrowserChromeClient extends WebChromeClient {

	final WebBrowserActivity activity;

	WebBrowserChromeClient(WebBrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
	}

}
