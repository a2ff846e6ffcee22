/*
 * Checks the typed comment on click and, when it is long enough, sends it for the current article,
 * hides the keyboard and clears the input. Empty or short text only raises a toast and leaves the
 * input and keyboard as they are.
 */
package com.mirito.xhby.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.model2.CommentSendTask;

class ArticleCommentSubmitListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleCommentSubmitListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Length is measured on the result of StringUtils.removeWhitespace, not on the raw text.
		String content = StringUtils.removeWhitespace(activity.commentEditText.getText().toString());
		// Empty input and input under 2 characters get separate messages. The same minimum of 2 is
		// used in ArticleCommentTextWatcher.
		if (content.length() == 0) {
			ToastUtil.show(activity.getString(R.string.comment_empty));
		} else if (content.length() < 2) {
			// For input "a" the length is 1, so the too-short message is shown with the minimum 2
			// filled into its format string.
			ToastUtil.show(String.format(activity.getString(R.string.comment_too_short), 2));
		} else {
			// The task gets the activity and the article id, so activity.article must already be
			// loaded here.
			CommentSendTask task = new CommentSendTask(activity, activity.article.getId(), false);
			task.execute();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.commentEditText.getWindowToken(), 0);
			activity.clearCommentInput();
		}
	}
}
