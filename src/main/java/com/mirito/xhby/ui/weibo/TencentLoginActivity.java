/*
 * Signs the user in to Tencent Weibo inside a WebView. onCreate loads the authorize page and asks
 * for a token response. TencentWebViewClient watches for navigation to the redirect address.
 * saveAccessToken then stores the returned values in preferences, where
 * WeiboShareActivity.shareToTencent reads them.
 */
package com.mirito.xhby.ui.weibo;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.c.a.d;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.ui.BaseActivity;

import java.util.Calendar;

public class TencentLoginActivity extends BaseActivity {

  final String tag = getClass().getSimpleName();
  private WebView webView = null;
  /**
   * Built with this activity so the client can toggle progressLayout and call saveAccessToken and
   * finish on it.
   */
  WebViewClient webViewClient = new TencentWebViewClient(this);
  RelativeLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.login);
    super.onCreate(savedInstanceState);
    setTitle(R.string.title_login_tencent_weibo);
    progressLayout = (RelativeLayout) findViewById(R.id.progress);
    webView = (WebView) findViewById(R.id.webview);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    try {
      String url = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + "YOUR_TENCENT_APP_KEY"
          + "&redirect_uri=" + "http://www.callback.example" + "&response_type=" + "token";
      webView.loadUrl(url);
    } catch (Exception e) {
      Logger.error(tag, e.getMessage(), e);
    }
    webView.setWebViewClient(webViewClient);
  }

  /**
   * Reads the token, expiry, openid and openkey from the Bundle that d.b returns for the callback
   * URL. It saves anything only when both the token and the expiry are present.
   */
  final void saveAccessToken(String url) {
    Bundle values = d.b(url);
    String takon = values.getString("access_token");
    String expiresIn = values.getString("expires_in");
    String openid = values.getString("openid");
    String openkey = values.getString("openkey");
    Log.e("TAKON", "Access token: " + (takon != null ? "<hidden>" : null) + " expires_in: " + expiresIn);
    if (takon != null && expiresIn != null) {
      Calendar now = Calendar.getInstance();
      // Expiry is stored as an absolute time in milliseconds, so expires_in 3600 received at time
      // T becomes T + 3,600,000. A non-numeric value throws NumberFormatException out of this
      // method.
      long exprisesin = now.getTimeInMillis() + Long.parseLong(expiresIn) * 1000L;
      PrefUtils.putString(this, "takon", takon);
      PrefUtils.putString(this, "EXPRISESIN", String.valueOf(exprisesin));
      PrefUtils.putString(this, "openid", openid);
      PrefUtils.putString(this, "openkey_tencent", openkey);
    }
  }

}
