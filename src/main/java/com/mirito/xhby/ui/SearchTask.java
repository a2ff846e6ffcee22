/*
 * Runs one page of the keyword search off the main thread and merges it into the activity's shared
 * result list, while the footer swaps its "more" button for a spinner. A failed request is logged
 * and returns null, which leaves the list and adapter untouched and the "more" button hidden.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.View;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ApiClient;

import java.util.List;

/**
 * Searches the articles for the keyword given to execute, at the activity's current page, and
 * appends the results.
 */
class SearchTask extends AsyncTask<String, Void, List> {
	final SearchActivity activity;

	SearchTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.moreButton.setVisibility(View.GONE);
		activity.footProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			// page and pageSize are read from the activity on the background thread, so the caller
			// must set page before execute.
			return ApiClient.searchFullContent(params[0], activity.pageSize, activity.page);
		} catch (Exception e) {
			Logger.error(activity.tag, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		activity.footProgressBar.setVisibility(View.GONE);
		if (result != null) {
			// The first page becomes the list itself; later pages are appended to it.
			if (activity.results == null) {
				activity.results = result;
			} else {
				activity.results.addAll(result);
			}
			activity.searchAdapter.setKeyword(activity.query);
			activity.searchAdapter.setItems(activity.results);
			// The footer decision then follows: with a page size of 20, a page of 20 results shows
			// the button again and a page of 7 hides it.
			activity.searchAdapter.notifyDataSetChanged();
			// A full page means there may be more.
			activity.moreButton.setVisibility(result.size() < activity.pageSize ? View.GONE : View.VISIBLE);
		}
	}
}
