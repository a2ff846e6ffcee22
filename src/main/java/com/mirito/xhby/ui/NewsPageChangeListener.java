package com.mirito.xhby.ui;

import android.support.v4.view.bm;

class NewsPageChangeListener implements bm {
        final NewsActivity activity;

        NewsPageChangeListener(NewsActivity activity) {
                this.activity = activity;
        }

        /**
         * Keeps the top-news indicator dot in step with the selected pager page.
         */
        public void a(int position) {
                this.activity.topNewsIndicator.setCurrentPosition(position);
        }

        public void a(int arg0, float arg1, int arg2) {
        }

        public void b(int state) {
        }
}
