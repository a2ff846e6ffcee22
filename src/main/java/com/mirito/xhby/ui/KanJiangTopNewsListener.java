/*
 * Wraps the headline list in a CategoryInfo titled with the screen's "title" extra. It then starts
 * ArticleActivity with the PAGE, CHILD and CATEGORY extras that ArticleActivity reads.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mirito.xhby.adapter.TopNewsListener;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

/**
 * Opens the tapped headline in the article screen, with all headlines for paging.
 */
class KanJiangTopNewsListener implements TopNewsListener {
	final KanJiangsuContentActivity activity;

	KanJiangTopNewsListener(KanJiangsuContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, List items) {
		String title = activity.getIntent().getStringExtra("title");
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		page.setItems(items);
		Bundle bundle = new Bundle();
		// The pager position is already an index into items, so no header count is subtracted as
		// it is in the list listener.
		bundle.putInt("CHILD", position);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("kjs", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
