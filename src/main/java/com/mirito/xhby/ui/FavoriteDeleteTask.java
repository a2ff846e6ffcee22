/*
 * Deletes a favorite on the server through ApiClient off the UI thread. Then, on the UI thread, it
 * removes the row from activity.favorites and refreshes the list.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.mirito.xhby.data.ApiClient;

class FavoriteDeleteTask extends AsyncTask<Void, Void, Void> {

	final FavoriteActivity activity;
	private String articleId;
	private int position;

	public FavoriteDeleteTask(FavoriteActivity activity, String articleId,
			int position) {
		this.activity = activity;
		this.articleId = articleId;
		this.position = position;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		deleteFavorite(params);
		return null;
	}

	protected Void deleteFavorite(Void... params) {
		ApiClient.deleteFavorite(articleId);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onDeleted(result);
	}

	protected void onDeleted(Void result) {
		super.onPostExecute(result);
		// The bounds check skips removal for an out-of-range position, such as 5 when the list
		// holds 5 items, yet the adapter is refreshed either way.
		if (position >= 0 && position < activity.favorites.size()) {
			activity.favorites.remove(position);
		}
		activity.refreshAdapter();
	}
}
