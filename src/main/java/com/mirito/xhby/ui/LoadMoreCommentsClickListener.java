/*
 * Requests the next batch of comments on click. It runs CommentsLoadTask in mode 2 with the value
 * from getMinId as the point to continue from.
 */
package com.mirito.xhby.ui;

import android.view.View;

class LoadMoreCommentsClickListener implements View.OnClickListener {
        final MyCommentsActivity activity;

        LoadMoreCommentsClickListener(MyCommentsActivity activity) {
                this.activity = activity;
        }

        public void onClick(View v) {
                CommentsLoadTask task = new CommentsLoadTask(this.activity, 2);
                task.execute(new String[] { String.valueOf(this.activity.getMinId()) });
        }
}
