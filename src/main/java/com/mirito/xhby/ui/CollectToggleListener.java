/*
 * Toggles the current article's favourite state on click, flipping collectFlag between 0 and 1,
 * swapping the button icon and showing a toast. Without a network connection the click does
 * nothing.
 */
package com.mirito.xhby.ui;

import android.view.View;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.image.ToastUtil;

class CollectToggleListener implements View.OnClickListener {
	final ArticleActivity activity;

	CollectToggleListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArticleInfo info = activity.articles.get(activity.currentIndex);
		if (MyApplication.isNetworkAvailable()) {
			// Any value other than 0 is treated as already collected.
			if (activity.collectFlag == 0) {
				ApiClient.addFavorite(info.getId());
				v.setBackgroundResource(R.drawable.news_collect_yes);
				activity.collectFlag = 1;
				ToastUtil.show("文章收藏成功!");
			} else {
				ApiClient.deleteFavorite(info.getId());
				v.setBackgroundResource(R.drawable.news_collect_no);
				activity.collectFlag = 0;
				ToastUtil.show("文章已从收藏列表中删除!");
			}
		}
	}
}
