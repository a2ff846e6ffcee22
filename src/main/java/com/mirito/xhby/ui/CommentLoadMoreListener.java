package com.mirito.xhby.ui;

import android.view.View;

class CommentLoadMoreListener implements View.OnClickListener {

	CommentLoadMoreListener(CommentListActivity activity) {
		this.activity = activity;
	}

	final CommentListActivity activity;

	@Override
	public void onClick(View view) {
		new CommentLoadTask(activity, 2).execute(new String[] { String.valueOf(activity.getMinCommentId()) });
	}
}
