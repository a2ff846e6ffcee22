/*
 * Hosts a web page inside the app, with back, forward and refresh buttons and one button that
 * either closes or shares. onCreate reads the URL and mode from the launching Intent, binds and
 * configures the views, then loads the URL. The view and chrome clients call back into the
 * package-visible progress bar and navigation buttons as pages load. The lifecycle methods forward
 * pause, resume and destroy to the WebView. readIntentExtras must run before bindViews, because
 * the close button's icon depends on the mode.
 */
package com.ixnelio.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.mirito.xhby.R;
import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;

import java.io.Serializable;

public class WebBrowserActivity extends Activity {

	public static final String TAG = WebBrowserActivity.class.getSimpleName();

	/**
	 * WebBrowser的模式
	 * 
	 * 包含下列字段：
	 * WebBrowserMode.MODE_CLOSE
	 * WebBrowserMode.MODE_SHARE
	 */
	private WebBrowserMode mode = WebBrowserMode.MODE_CLOSE;

	/**
	 * 需要显示的web页面网址
	 */
	private String url = null;

	/**
	 * Package-visible so WebBrowserChromeClient can set progress and WebBrowserViewClient can show
	 * or hide it.
	 */
	ProgressBar progressBar;
	private WebView webView;
	private WebViewClient webViewClient = new WebBrowserViewClient(this);
	
	/**
	 * Package-visible; WebBrowserViewClient enables or disables these after each finished page,
	 * based on the WebView history.
	 */
	ImageButton backButton, forwardButton;
	private ImageButton refreshButton, closeButton;

	@Override
	public void onBackPressed() {
		// Hardware back walks the WebView history first and leaves the activity only when there is
		// no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Dispatches on the clicked view's id; ids other than the four toolbar buttons do nothing.
	 */
	public void onButtonClick(View view) {
		final int vid = view.getId();
		if (vid == R.id.webbrowser_back) {
			webView.goBack();
			
		} else if (vid == R.id.webbrowser_forward) {
			webView.goForward();
			
		} else if (vid == R.id.webbrowser_refresh) {
			webView.reload();
			
		} else if (vid == R.id.webbrowser_close) {
			// In share mode this button opens the current page in an external viewer and keeps the
			// activity open; a failure, such as no activity that can handle the URL, is only
			// logged.
			if (mode == WebBrowserMode.MODE_SHARE) {
				try {
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl()));
					startActivity(intent);
				} catch (Exception e) {
					Logger.error(TAG, "", e);
				}
				
			} else {
				finish();
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lib_web_browser_activity);

		// 从Intent中读取参数
		readIntentExtras();

		// 绑定View控件
		bindViews();

		Logger.debug(TAG, "URL: " + url);
		// A null URL leaves the WebView blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (webView != null) {
				webView.destroy();
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				webView.onPause();
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (webView != null) {
				webView.onResume();
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	private void readIntentExtras() {
		
		try {
			url = getIntent().getStringExtra("url");
			// When StringUtils.isEmpty reports the "url" extra as empty, the Intent's data string
			// is tried instead, and that may still be null.
			if (StringUtils.isEmpty(url)) {
				url = getIntent().getDataString();
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
		
		try {
			Serializable s = getIntent().getSerializableExtra("mode");
			if (s != null) {
				// A "mode" extra of another Serializable type fails this cast; the exception is
				// logged and the default close mode is kept.
				mode = (WebBrowserMode) s;
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	private void bindViews() {

		progressBar = (ProgressBar) findViewById(R.id.webbrowser_proress);
		
		webView = (WebView) findViewById(R.id.webbrowser_webview);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebBrowserChromeClient(this));
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		
		backButton = (ImageButton) findViewById(R.id.webbrowser_back);
		// Both navigation buttons start disabled until the view client's onPageFinished sets them
		// from the history.
		backButton.setEnabled(false);

		forwardButton = (ImageButton) findViewById(R.id.webbrowser_forward);
		forwardButton.setEnabled(false);
		
		refreshButton = (ImageButton) findViewById(R.id.webbrowser_refresh);
		
		closeButton = (ImageButton) findViewById(R.id.webbrowser_close);
		// The mode is already set by readIntentExtras here, so the icon matches the button's
		// behaviour in onButtonClick.
		if (mode == WebBrowserMode.MODE_SHARE) {
			closeButton.setImageResource(R.drawable.lib_web_btn_share_bg);
		} else {
			closeButton.setImageResource(R.drawable.lib_web_btn_quit_bg);
		}
	}

}
