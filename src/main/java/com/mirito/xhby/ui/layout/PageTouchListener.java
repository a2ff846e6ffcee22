/*
 * Touch hook on the page WebView that never consumes events; returning false leaves scrolling,
 * zooming and link taps to the WebView.
 */
package com.mirito.xhby.ui.layout;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
    final PageLayoutFragment fragment;
    PageTouchListener(PageLayoutFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * 按下时将WebView滚动1像素后再恢复原位置
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The offset is saved first so the second scrollTo returns to the original position
            // rather than the nudged one.
            int scrollY = fragment.webView.getScrollY();
            fragment.webView.scrollTo(fragment.webView.getScrollX(), fragment.webView.getScrollY() + 1);
            fragment.webView.scrollTo(fragment.webView.getScrollX(), scrollY);
        }
        return false;
    }
};
