/*
 * Keeps the top-news indicator in step with the pager by passing each newly selected page index to
 * it. Scroll and scroll-state events are ignored.
 */
package com.mirito.xhby.ui;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
        final NewsActivity activity;

        NewsPageChangeListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onPageSelected(int position) {
                this.activity.topNewsIndicator.setCurrentPosition(position);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
}
