/*
 * Wraps activity.items in a CategoryInfo titled with the push string and starts ArticleActivity.
 * It passes the tapped position as CHILD, the list as PAGE and a "push" ItemInfo as CATEGORY.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

/**
 * Opens the tapped news of a push message in the article screen, with the whole list for paging.
 */
class PushItemClickListener implements AdapterView.OnItemClickListener {
	final PushListActivity activity;

	PushItemClickListener(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = activity.getString(R.string.title_push);
		CategoryInfo page = new CategoryInfo();
		page.setTitle(title);
		// PushMessageLoadTask sets items together with the adapter's items, so the positions here
		// line up with the rows shown.
		page.setItems(activity.items);
		Bundle bundle = new Bundle();
		bundle.putInt("CHILD", position);
		bundle.putSerializable("PAGE", page);
		bundle.putSerializable("CATEGORY", new ItemInfo("push", title));
		Intent intent = new Intent(activity, ArticleActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
