/*
 * Opens PageLayoutActivity for the paper code and date that the news screen currently shows.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.view.View;

import com.mirito.xhby.ui.layout.PageLayoutActivity;

class PageLayoutClickListener implements View.OnClickListener {
        final NewsActivity activity;

        PageLayoutClickListener(NewsActivity activity) {
                this.activity = activity;
        }

        public void onClick(View v) {
                Intent intent = new Intent(this.activity, PageLayoutActivity.class);
                intent.putExtra("page_layout_type", this.activity.paperCode);
                // The date is passed through as it is, which may be null if no paper has loaded
                // yet.
                intent.putExtra("page_layout_date", this.activity.dateText);
                this.activity.startActivity(intent);
        }
}
