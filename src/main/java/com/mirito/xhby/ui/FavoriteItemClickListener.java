/*
 * Opens a tapped favorite in ArticleActivity. It sends the whole favorites list as one
 * CategoryInfo page, the chosen index and a "wdsc" category, and logs any failure.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			Logger.debug(activity.TAG, "Position: " + position + "__ArticleID"
					+ id);

			Bundle bundle = new Bundle();
			CategoryInfo page = new CategoryInfo();
			page.setTitle(activity.getString(R.string.title_favorite));
			page.setItems(activity.favorites);
			// The list position is shifted down by two, so a tap at position 2 sends index 0 and a
			// tap at position 3 sends index 1.
			bundle.putInt("CHILD", position - 2);
			bundle.putSerializable("PAGE", page);

			ItemInfo category = new ItemInfo("wdsc", activity.getString(R.string.title_favorite));
			bundle.putSerializable("CATEGORY", category);

			Intent intent = new Intent();
			intent.setClass(activity, ArticleActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
	}
}
