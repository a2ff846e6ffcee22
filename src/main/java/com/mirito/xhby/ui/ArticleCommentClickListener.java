package com.mirito.xhby.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mirito.xhby.R;
import com.mirito.xhby.image.ToastUtil;

class ArticleCommentClickListener implements View.OnClickListener {

	final ArticleActivity activity;

	ArticleCommentClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.commentDisabled) {
			activity.showCommentPanel();
			activity.commentEditText.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.commentEditText, InputMethodManager.SHOW_FORCED);
		} else {
			ToastUtil.show(activity.getString(R.string.comment_disabled));
		}
	}
}
