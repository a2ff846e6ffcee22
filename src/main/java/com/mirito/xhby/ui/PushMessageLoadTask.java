/*
 * Fetches the list at the message's url on a worker thread. Afterwards the progress bar is hidden
 * in every case, but the list view is shown only if a list arrived.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.VersionInfo;

import java.util.List;

/**
 * Loads the news list that a push message points at.
 */
class PushMessageLoadTask extends AsyncTask<Void, Void, List> {
	final PushListActivity activity;
	private final VersionInfo message;

	PushMessageLoadTask(PushListActivity activity, VersionInfo message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	protected List doInBackground(Void... params) {
		return ApiClient.getListFromUrl(message.getUrl());
	}

	@Override
	protected void onPostExecute(List result) {
		activity.progressBar.setVisibility(View.GONE);
		if (result != null) {
			// The list is kept on the activity as well as in the adapter, because
			// PushItemClickListener reads activity.items.
			activity.items = result;
			activity.adapter.setItems(result);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
		}
	}
}
