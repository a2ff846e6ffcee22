/*
 * Shows one page layout from a URL in a WebView. onCreate reads the URL and name from the
 * arguments and measures the screen. onCreateView builds the WebView and starts PageLoadTask,
 * which fetches and rewrites the HTML using the regex strings and screen figures held here, then
 * writes fitWidth, pageWidth and pageHeight back. PageTouchListener and PageWebViewClient use the
 * same fields for scrolling, the progress bar and link handling.
 */
package com.mirito.xhby.ui.layout;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ShareInfo;
import com.mirito.xhby.image.AppUtils;

public class PageLayoutFragment extends Fragment {

    final String     tag                = getClass().getSimpleName();

    /**
     * PageLoadTask compiles these patterns and reads or replaces group 1 of each: the image src,
     * the area coords, the meta width value and the imgHeight input value. viewportPattern
     * captures the whole tag so it can be removed.
     */
    String           imgSrcPattern      = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
    String           areaCoordsPattern  = "<Area[^>]+coords\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
    String           metaWidthPattern   = "<meta[^>]+content\\s*=\\s*['\"]\\s*width\\s*=\\s*([^'\"]+)['\"][^>]*>";
    String           imgHeightPattern   = "<input[^>]+imgHeight[^>]+value\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
    String           viewportPattern    = "(<meta[^>]+name\\s*=\\s*['\"]viewport['\"][^>]+>)";
    WebView          webView;
    ProgressBar      progressBar;
    /**
     * Default label, replaced from the arguments in onCreate and passed to ArticleActivity when a
     * link is opened.
     */
    String           pageName           = "版面";
    private String   pageUrl;

    float            density            = 1.0f;
    boolean          fitWidth           = false;
    int              screenWidth;
    int              pageWidth;
    int              pageHeight;
    /**
     * Visible height per pixel of screen width; PageLoadTask checks imgHeight / screenWidth
     * against it, which amounts to imgHeight exceeding visibleHeight.
     */
    float            heightRatio;
    int              visibleHeight;

    public static Fragment newInstance(ShareInfo shareInfo) {
        PageLayoutFragment f = new PageLayoutFragment();
        Bundle args = new Bundle();
        // The fields are crossed: the page URL travels in ShareInfo content and the page name in
        // ShareInfo url.
        args.putString("pagelayout_url", shareInfo.getContent());
        args.putString("pagelayout_name", shareInfo.getUrl());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageUrl = getArguments().getString("pagelayout_url");
        pageName = getArguments().getString("pagelayout_name");
        screenWidth = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Removes a 44dp header from the display height, e.g. 1920 px minus 132 px at density 3
        // gives 1788.
        visibleHeight = MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels - AppUtils.dpToPx(getActivity(), 44.0F);
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // r.top is where the visible window frame starts, so e.g. 1788 - 72 leaves 1716.
        visibleHeight -= r.top;
        // Guards the division; with a zero width, heightRatio stays 0.
        if (screenWidth != 0) {
            heightRatio = (float) visibleHeight / screenWidth;
        }
        density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.page_layout_item, null);
        webView = (WebView) root.findViewById(R.id.page_webview);
        progressBar = (ProgressBar) root.findViewById(R.id.webview_progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();

        // The task is started before the listeners are attached, but it only touches the WebView
        // in onPostExecute, which runs on the main thread after this method returns.
        new PageLoadTask(this, pageUrl).execute();

        webView.setOnTouchListener(new PageTouchListener(this));
        webView.setWebViewClient(new PageWebViewClient(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
