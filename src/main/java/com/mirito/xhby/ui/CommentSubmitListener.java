package com.mirito.xhby.ui;

import android.view.View;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.model2.CommentSendTask;

class CommentSubmitListener implements View.OnClickListener {

	final CommentMainActivity activity;

	CommentSubmitListener(CommentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = StringUtils.trim(activity.commentEdit.getText().toString());
		if (content.length() == 0) {
			ToastUtil.show(activity.getString(R.string.comment_empty));
		} else if (content.length() < 2) {
			ToastUtil.show(String.format(activity.getString(R.string.comment_too_short), 2));
		} else {
			new CommentSendTask(activity, activity.articleId, true).execute(new Void[0]);
		}
	}
}
