package com.mirito.xhby.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the comments of the article shown, unless the article takes no comments.
 */
class ArticleCommentsListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleCommentsListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A click on a no-comment article does nothing, with no message.
		if (!activity.commentDisabled) {
			Intent intent = new Intent(activity, CommentMainActivity.class);
			// CommentMainActivity gets the article under the key "article_id".
			intent.putExtra("article_id", activity.article.getId());
			activity.startActivity(intent);
		}
	}
}
