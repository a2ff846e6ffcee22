/*
 * Handles a pull-to-refresh of the news list. With a network, it starts NewsDateLoadTask so the
 * newest date is reloaded with a forced refresh. Without one, it ends the refresh at once so the
 * list does not stay in its refreshing state.
 */
package com.mirito.xhby.ui;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.model2.ActionCallback;

class NewsRefreshCallback implements ActionCallback {
        final NewsActivity activity;

        NewsRefreshCallback(NewsActivity activity) {
                this.activity = activity;
        }

        public void onAction() {
                try {
                        if (MyApplication.isNetworkAvailable()) {
                                NewsDateLoadTask task = new NewsDateLoadTask(this.activity);
                                // The true argument becomes NewsDateLoadTask's forceRefresh flag.
                                task.execute(new Boolean[] { true });
                        } else {
                                this.activity.groupList.onRefreshComplete();
                        }
                } catch (Exception e) {
                        Logger.error(this.activity.TAG, e.getMessage(), e);
                }
        }
}
