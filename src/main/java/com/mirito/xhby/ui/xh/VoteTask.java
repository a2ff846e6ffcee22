/*
 * Submits a vote for one work in the background behind a progress dialog, then either updates
 * WorkDetailActivity's vote count or reports failure.
 */
package com.mirito.xhby.ui.xh;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ChannelInfo;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;

class VoteTask extends AsyncTask<Void, Void, Boolean> {
	final WorkDetailActivity activity;
	/**
	 * Fixed amount added to the work's order after a successful vote.
	 */
	private final int votePoints = 5;
	private ChannelInfo work;
	private ProgressDialog progressDialog;

	public VoteTask(WorkDetailActivity activity, ChannelInfo work) {
		super();
		this.activity = activity;
		this.work = work;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		progressDialog.cancel();
		if (result) {
			ToastUtil.show(R.string.message_vote_success);
			// The shown count is raised locally by votePoints rather than reloaded, so an order of
			// 12 becomes 17.
			work.setOrder(work.getOrder() + votePoints);
			String votetext = String.format(activity.getString(R.string.text_vote_num), work.getOrder());
			activity.voteText.setText(votetext);
		} else {
			ToastUtil.show(R.string.message_vote_failure);
			// On failure, the activity's dialog is shown only when the "login" preference is not
			// true.
			if (!PrefUtils.getBoolean(activity, "login")) {
				activity.dialogBuilder.show();
			}
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return vote();
	}

	protected Boolean vote() {
		return ApiClient.submitActivityVote(work.getId());
	}
}
