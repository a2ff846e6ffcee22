package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

/**
 * Opens the tapped result in the article screen, with all results for paging.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ad is a header row; the footer lies past the results.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Taps on the ad header, on the footer, or before any results are ignored.
		if (activity.results == null || index < 0 || index >= activity.results.size()) {
			return;
		}
		String title = activity.getString(R.string.hint_search_result);
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		page.setItems(activity.results);
		Bundle bundle = new Bundle();
		// CHILD is the index into results, not the list position.
		bundle.putInt("CHILD", index);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("jsxw", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
