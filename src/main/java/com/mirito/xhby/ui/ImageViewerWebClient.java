/*
 * Drives the ImageViewer web view. The progress layout is hidden once a page finishes loading, and
 * a load error swaps in the bundled error.html asset.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageViewerWebClient extends WebViewClient {
	final ImageViewer viewer;

	ImageViewerWebClient(ImageViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		viewer.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		viewer.webView.loadUrl("file:///android_asset/error.html");
	}
}
