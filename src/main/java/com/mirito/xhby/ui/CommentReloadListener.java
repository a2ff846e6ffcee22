package com.mirito.xhby.ui;

import com.mirito.xhby.model2.OnRefreshListener;

class CommentReloadListener implements OnRefreshListener {

	CommentReloadListener(CommentListActivity activity) {
		this.activity = activity;
	}

	final CommentListActivity activity;

	@Override
	public void onRefresh() {
		activity.loadComments();
	}
}
