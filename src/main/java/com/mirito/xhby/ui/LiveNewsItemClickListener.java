package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

/**
 * Opens the tapped live news in the article screen, with the whole list for paging.
 */
class LiveNewsItemClickListener implements AdapterView.OnItemClickListener {
	final LiveNewsActivity activity;

	LiveNewsItemClickListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ad and the headline pager are header rows; the footer lies past the list.
		int index = position - activity.listView.getHeaderViewsCount();
		// Taps on a header, on the footer, or before any load open nothing.
		if (activity.dataList == null || index < 0 || index >= activity.dataList.size()) {
			return;
		}
		// The same title names both the page and the category.
		String title = activity.getString(R.string.title_livenews);
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		page.setItems(activity.dataList);
		Bundle bundle = new Bundle();
		// CHILD is the index in dataList, not the list position, so the article screen starts on
		// the tapped item.
		bundle.putInt("CHILD", index);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("livenews", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
