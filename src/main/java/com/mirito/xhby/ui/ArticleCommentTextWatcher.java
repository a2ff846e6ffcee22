/*
 * Keeps the send button's look in step with the comment text, switching to a disabled background
 * while the text, after StringUtils.removeWhitespace, is shorter than 2 characters.
 */
package com.mirito.xhby.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;

class ArticleCommentTextWatcher implements TextWatcher {
	final ArticleActivity activity;

	ArticleCommentTextWatcher(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String value = s.toString();
		if (StringUtils.removeWhitespace(value).length() < 2) {
			// Only the background changes and the button still takes clicks, so
			// ArticleCommentSubmitListener repeats the length check.
			activity.sendButton.setBackgroundResource(R.drawable.confirm_disabled);
		} else {
			activity.sendButton.setBackgroundResource(R.drawable.comment_send_btn_bg);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
