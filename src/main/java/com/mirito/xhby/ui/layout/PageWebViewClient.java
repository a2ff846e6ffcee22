/*
 * Links the page WebView's load events to the fragment's progress bar and sends every link
 * navigation to ArticleActivity instead of loading it in place. The link URL goes in the
 * page_layout_id extra, together with the fragment's page name.
 */
package com.mirito.xhby.ui.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.ui.ArticleActivity;

class PageWebViewClient extends WebViewClient {
    final PageLayoutFragment fragment;
    PageWebViewClient(PageLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("WebViewActivity", "-------------shouldOverrideUrlLoading----------------" + url);
        try {
            Intent i = new Intent(fragment.getActivity(), ArticleActivity.class);
            i.putExtra("page_layout_id", url);
            i.putExtra("pagelayout_name", fragment.pageName);
            fragment.startActivity(i);
        } catch (Exception e) {
            Logger.error(fragment.tag, "", e);
        }
        // Returning true tells the WebView the URL is handled, so the layout page stays loaded
        // even when starting the activity failed.
        return true;
    }
};
