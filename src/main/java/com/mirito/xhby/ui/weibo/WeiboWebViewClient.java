/*
 * Watches the Sina login WebView. Navigation to the redirect address saves the token and closes
 * WeiboLoginActivity; other pages show the progress overlay when they start and hide it when they
 * finish.
 */
package com.mirito.xhby.ui.weibo;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnelio.framework.log.Logger;

class WeiboWebViewClient extends WebViewClient {
  
  final WeiboLoginActivity activity;

  WeiboWebViewClient(WeiboLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.progressLayout.setVisibility(View.GONE);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Logger.info("WebViewActivity", "-------------onPageStarted----------------" + url);
    // Checked here too because a navigation can start without shouldOverrideUrlLoading being
    // called, for example one begun by loadUrl.
    if (url.startsWith("http://www.callback.example")) {
      activity.saveAccessToken(url);
      view.stopLoading();
      activity.finish();
    } else {
      super.onPageStarted(view, url, favicon);
      activity.progressLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returning false lets the WebView load ordinary URLs itself. Callback URLs return true, so they
   * are handled here and not loaded, even when saving throws and the error is only logged.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Logger.info("WebViewActivity", "-------------shouldOverrideUrlLoading----------------" + url);
    try {
      if (url.startsWith("http://www.callback.example")) {
        activity.saveAccessToken(url);
        activity.finish();
      } else {
        return false;
      }
    } catch (Exception e) {
      Logger.error(activity.tag, e.getMessage(), e);
    }
    return true;
  }

}
