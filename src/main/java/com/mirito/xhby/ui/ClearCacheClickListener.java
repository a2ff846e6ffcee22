/*
 * Starts a new ClearCacheTask for the More screen each time the attached view is clicked.
 */
package com.mirito.xhby.ui;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
        final MoreActivity activity;

        ClearCacheClickListener(MoreActivity activity) {
                this.activity = activity;
        }

        public void onClick(View v) {
                ClearCacheTask task = new ClearCacheTask(this.activity);
                task.execute(new String[0]);
        }
}
