/*
 * Opens ArticleActivity when a top-news item is tapped. The tapped list is wrapped in a new
 * CategoryInfo page so that the article screen receives the same bundle shape as the other news
 * listeners.
 */
package com.mirito.xhby.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mirito.xhby.adapter.TopNewsListener;
import com.mirito.xhby.model.CategoryInfo;

import java.util.List;

// 文章列表回调
class ArticleListCallback implements TopNewsListener {
        final NewsActivity activity;

        ArticleListCallback(NewsActivity activity) {
                this.activity = activity;
        }

        public void onItemClick(int position, List items) {
                Bundle bundle = new Bundle();
                // CHILD indexes into PAGE's items, so the article screen opens on the tapped
                // entry. CATEGORY carries the news screen's current paper type.
                bundle.putInt("CHILD", position);
                CategoryInfo page = new CategoryInfo();
                page.setItems(items);
                bundle.putSerializable("PAGE", page);
                bundle.putSerializable("CATEGORY", this.activity.paperType);
                Intent intent = new Intent();
                intent.setClass(this.activity, ArticleActivity.class);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
        }
}
