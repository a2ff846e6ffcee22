/*
 * Reloads the user's comments from the start on a pull-down. It runs CommentsLoadTask in mode 1
 * with no argument, so the fetch begins from "0".
 */
package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnRefreshListener;

class CommentsLoadListener implements OnRefreshListener {
        final MyCommentsActivity activity;

        CommentsLoadListener(MyCommentsActivity activity) {
                this.activity = activity;
        }

        @Override
        public void onRefresh() {
                CommentsLoadTask task = new CommentsLoadTask(this.activity, 1);
                task.execute(new String[0]);
        }
}
