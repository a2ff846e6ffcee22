/*
 * Pull-to-refresh handler for CommentHotFragment. When offline, it only ends the refresh
 * animation; when online, it clears the list and reloads from the current date. Errors are logged.
 */
package com.mirito.xhby.ui.ranking;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.model2.ActionCallback;

class RefreshListener implements ActionCallback {
    final CommentHotFragment fragment;

    RefreshListener(CommentHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        try {
            if (MyApplication.isNetworkAvailable()) {
                fragment.loadComments("", true);
            } else {
                fragment.listView.onRefreshComplete();
            }
        } catch (Exception e) {
            Logger.error(fragment.tag,e.getMessage(), e);
        }
    }
}
