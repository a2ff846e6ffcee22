package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnLoadMoreListener;

class CommentReloadListener implements OnLoadMoreListener {

	CommentReloadListener(CommentListActivity activity) {
		this.activity = activity;
	}

	final CommentListActivity activity;

	@Override
	public void onRefresh() {
		activity.loadComments();
	}
}
