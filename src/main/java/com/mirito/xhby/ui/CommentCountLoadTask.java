/*
 * Fetches the comment count for the activity's article in the background and turns the returned
 * summary into the badge and label on the main thread. No request is made when the article id is
 * empty, which ends the same way as a failed call.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.ixnelio.framework.util.StringUtils;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.model.CommonInfo;

class CommentCountLoadTask extends AsyncTask<Void, Integer, CommonInfo> {
	final ArticleActivity activity;

	CommentCountLoadTask(final ArticleActivity activity) {
		this.activity = activity;
	}

	protected CommonInfo fetchCommentCount(Void... params) {
		CommonInfo commNum = null;
		try {
			String articleId = activity.article.getId();
			if (StringUtils.isNotEmpty(articleId)) {
				commNum = CommentApi.getCommNumber(articleId);
			}
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
		return commNum;
	}

	protected void showCommentCount(CommonInfo result) {
		super.onPostExecute(result);
		// A missing result, a missing summary and "0" all show the badge with the first-comment
		// prompt.
		if (result == null || result.getSummary() == null || "0".equals(result.getSummary())) {
			activity.showCommentBadge();
			activity.commentCountText.setText(activity.getString(R.string.comment_first));
		} else if ("-1".equals(result.getSummary())) {
			activity.hideCommentBadge();
			activity.commentCountText.setText(activity.getString(R.string.comment_first));
		} else {
			activity.showCommentBadge();
			// Any other summary goes into comment_count as it is, for example "12".
			activity.commentCountText.setText(activity.getString(R.string.comment_count, result.getSummary()));
		}
	}

	@Override
	protected void onPostExecute(CommonInfo result) {
		showCommentCount(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected CommonInfo doInBackground(Void... params) {
		return fetchCommentCount(params);
	}

}
