/*
 * Keeps navigation inside the browser activity's WebView and mirrors page state onto its views.
 * The progress bar is shown when a page starts and hidden when it finishes. The back and forward
 * buttons follow the WebView history. URLs matching one pattern are handed to an external activity
 * instead.
 */
package com.ixnelio.framework.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebBrowserViewClient extends WebViewClient {

	final WebBrowserActivity activity;

	WebBrowserViewClient(WebBrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true keeps followed links inside this
		// browser rather than handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		
		// Recomputed after every finished page; on the first page of a session both buttons end up
		// disabled.
		if (view.canGoBack()) {
			activity.backButton.setEnabled(true);
		} else {
			activity.backButton.setEnabled(false);
		}
		
		if (view.canGoForward()) {
			activity.forwardButton.setEnabled(true);
		} else {
			activity.forwardButton.setEnabled(false);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		
		// 含有“play.google.com”的URL交给外部应用打开，并停止在本页加载
		if (url.contains("play.google.com")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			view.stopLoading();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
