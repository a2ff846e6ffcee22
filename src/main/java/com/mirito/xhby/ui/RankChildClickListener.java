/*
 * Uses the tapped group to look up that day's article list in sortedMap. It then starts
 * ArticleActivity with the child position as CHILD, that list as PAGE and a "djph" category titled
 * with the activity's title.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

/**
 * Opens the tapped article in the article screen, with its day's ranking for paging.
 */
class RankChildClickListener implements ExpandableListView.OnChildClickListener {
	final RankActivity activity;

	RankChildClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The group object is used as the sortedMap key, and RankDataLoader fills that map keyed
		// by date strings. The adapter's groups must therefore be those same keys, or items comes
		// back null.
		List items = (List) activity.sortedMap.get(activity.adapter.getGroup(groupPosition));
		String title = activity.title;
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		page.setItems(items);
		Bundle bundle = new Bundle();
		bundle.putInt("CHILD", childPosition);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("djph", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		return true;
	}
}
