/*
 * Switches the news list between all groups expanded and all groups collapsed. It keeps the
 * activity's listExpanded flag in step so that the next click does the opposite.
 */
package com.mirito.xhby.ui;

import android.view.View;

/**
 * 展开/收缩
 */
class ToggleViewClickListener implements View.OnClickListener {

        final NewsActivity activity;

        ToggleViewClickListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onClick(View v) {
                if (this.activity.listExpanded) {
                        this.activity.collapseAll();
                        this.activity.listExpanded = false;
                } else {
                        this.activity.expandAll();
                        this.activity.listExpanded = true;
                }
        }
}
