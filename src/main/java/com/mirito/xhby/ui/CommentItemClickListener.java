package com.mirito.xhby.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mirito.xhby.model.ProductInfo;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final CommentListActivity activity;

	CommentItemClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!activity.loading) {
			ProductInfo comment = (ProductInfo) parent.getItemAtPosition(position);
			new CommentLikeTask(activity, comment).execute(new Void[0]);
		}
	}
}
