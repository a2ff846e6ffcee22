package com.mirito.xhby.ui;

import android.content.Intent;
import android.view.View;

import com.mirito.xhby.model.ImageItem;

/**
 * A tap on the article's picture shows it full screen, where it can be zoomed.
 */
class ArticleImageClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleImageClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageItem item = new ImageItem();
		item.setTitle(activity.article.getTitle());
		item.setUrl(activity.article.getImage());
		activity.startActivity(new Intent(activity, ImageTouchViewer.class).putExtra("data_model", item));
	}
}
