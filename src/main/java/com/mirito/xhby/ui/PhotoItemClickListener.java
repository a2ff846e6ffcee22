/*
 * Packs the activity's page list into a CategoryInfo and starts ArticleActivity. It passes the
 * tapped position as CHILD, that list as PAGE and the activity's own category as CATEGORY.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.xhby.model.CategoryInfo;

/**
 * Opens the tapped photo news in the article screen, with the page's photos for paging.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoActivity activity;

	PhotoItemClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CategoryInfo page = new CategoryInfo();
		page.setItems(activity.pages);
		Bundle bundle = new Bundle();
		// The position indexes into activity.pages, so the list view must show those same items in
		// the same order.
		bundle.putInt("CHILD", position);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", activity.category);
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
