/*
 * Wraps the headline list that the pager hands over in a CategoryInfo and starts ArticleActivity.
 * It passes the tapped index as CHILD, the list as PAGE and a "livenews" ItemInfo as CATEGORY, all
 * titled with the live-news string.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mirito.xhby.R;
import com.mirito.xhby.adapter.TopNewsListener;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

/**
 * Opens the tapped headline in the article screen, with all headlines for paging.
 */
class LiveNewsTopNewsListener implements TopNewsListener {
	final LiveNewsActivity activity;

	LiveNewsTopNewsListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, List items) {
		String title = activity.getString(R.string.title_livenews);
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		page.setItems(items);
		Bundle bundle = new Bundle();
		// CHILD indexes into the PAGE items, so the index and the list must come from the same
		// list.
		bundle.putInt("CHILD", position);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("livenews", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
