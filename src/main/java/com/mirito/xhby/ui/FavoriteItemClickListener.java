package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.model.CategoryInfo;
import com.mirito.xhby.model.ItemInfo;

/**
 * Opens the tapped favourite in the article screen, passing the whole favourites list as one page.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		try {
			Logger.debug(activity.TAG, "Position: " + arg2 + "__ArticleID"
					+ arg3);

			Bundle bundle = new Bundle();
			CategoryInfo m = new CategoryInfo();
			m.setTitle(activity.getString(R.string.title_favorite));
			m.setItems(activity.favorites);
			// The list position is shifted by 2 to get the index into favorites, so the first two
			// rows are treated as non-item rows.
			bundle.putInt("CHILD", arg2 - 2);
			bundle.putSerializable("PAGE", m);

			// A synthetic "wdsc" category titled as favourites.
			ItemInfo c = new ItemInfo("wdsc", activity.getString(R.string.title_favorite));
			bundle.putSerializable("CATEGORY", c);

			Intent intent = new Intent();
			intent.setClass(activity, ArticleActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.getMessage(), e);
		}
	}
}
