package com.mirito.xhby.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the browser screen and follows the page load with its progress bar and
 * back/forward buttons; store links go to the system.
 */
class BrowserViewClient extends WebViewClient {

	final WebBrowserActivity activity;

	BrowserViewClient(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here and returning true keeps every link inside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		// Set on finish, when the history already holds the new page.
		activity.backButton.setEnabled(view.canGoBack());
		activity.forwardButton.setEnabled(view.canGoForward());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		// Store pages go to the system handler, and stopLoading keeps this WebView from loading
		// them too.
		if (url.contains("play.google.com")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			view.stopLoading();
		}
	}
}
