package com.mirito.xhby.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;

class CommentTextWatcher implements TextWatcher {

	final CommentMainActivity activity;

	CommentTextWatcher(CommentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String value = StringUtils.trim(s.toString());
		if (value.length() < 2) {
			activity.sendButton.setBackgroundResource(R.drawable.confirm_disabled);
		} else {
			activity.sendButton.setBackgroundResource(R.drawable.comment_send_btn_bg);
		}
	}
}
