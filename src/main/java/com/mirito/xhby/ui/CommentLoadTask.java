package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.parser.XmlParseException;

import java.util.List;

class CommentLoadTask extends AsyncTask {

	public CommentLoadTask(CommentListActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	final CommentListActivity activity;
	// 0: first load, 1: pull to refresh, 2: load more
	private int type;

	private void showLoadingState() {
		switch (type) {
		case 0:
			activity.progressBackground.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			break;
		case 2:
			activity.footProgress.setVisibility(View.VISIBLE);
			activity.footButton.setText("");
			activity.footButton.setClickable(false);
			break;
		}
	}

	private void hideLoadingState() {
		switch (type) {
		case 0:
			activity.progressBackground.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.listView.onRefreshComplete();
			break;
		case 2:
			activity.footProgress.setVisibility(View.GONE);
			activity.footButton.setText(activity.getString(R.string.bottom_more));
			activity.footButton.setClickable(true);
			break;
		}
	}

	protected List fetchComments(String[] params) {
		String minId = "0";
		if (params.length > 0 && !StringUtils.isEmpty(params[0])) {
			minId = params[0];
		}
		if (!MyApplication.isNetworkAvailable()) {
			cancel(false);
		}
		List comments = null;
		try {
			comments = CommentApi.getComments(activity.articleId, activity.commentType, minId);
		} catch (XmlParseException e) {
			Logger.error(activity.tag, e.getMessage(), e);
		}
		return comments;
	}

	protected void handleResult(List comments) {
		super.onPostExecute(comments);
		hideLoadingState();
		if (comments != null) {
			if (type == 2) {
				activity.adapter.addComments(comments);
			} else {
				activity.adapter.setComments(comments);
			}
			activity.adapter.notifyDataSetChanged();
			if (comments.size() == 0 && type == 0) {
				activity.footButton.setText(activity.getString(R.string.bottom_no_comments));
				activity.footButton.setClickable(false);
			} else if (comments.size() < 10) {
				activity.footButton.setText(activity.getString(R.string.bottom_more_no));
				activity.footButton.setClickable(false);
			} else {
				activity.footButton.setText(activity.getString(R.string.bottom_more));
				activity.footButton.setClickable(true);
			}
		} else {
			ToastUtil.show(activity.getString(R.string.comment_fetch_failed));
		}
		activity.loading = false;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchComments((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		hideLoadingState();
		activity.loading = false;
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((List) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loading = true;
		showLoadingState();
	}
}
