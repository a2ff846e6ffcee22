package com.mirito.xhby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.mirito.xhby.R;

public class WebBrowserActivity extends Activity {
	public static final String TAG = WebBrowserActivity.class.getSimpleName();
	private String url = null;
	private WebView webView;
	private WebViewClient webViewClient = new BrowserViewClient(this);
	ImageButton backButton;
	ImageButton forwardButton;
	ProgressBar progressBar;

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.webbrowser_proress);
		webView = (WebView) findViewById(R.id.webbrowser_webview);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		backButton = (ImageButton) findViewById(R.id.webbrowser_back);
		backButton.setEnabled(false);
		forwardButton = (ImageButton) findViewById(R.id.webbrowser_forward);
		forwardButton.setEnabled(false);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	public void onButtonClick(View view) {
		int id = view.getId();
		if (id == R.id.webbrowser_back) {
			webView.goBack();
		} else if (id == R.id.webbrowser_forward) {
			webView.goForward();
		} else if (id == R.id.webbrowser_refresh) {
			webView.reload();
		} else if (id == R.id.webbrowser_close) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_browser_activity);
		url = getIntent().getStringExtra("url");
		initViews();
		if (url != null) {
			webView.loadUrl(url);
		}
	}

}
