/*
 * Fetches one article by id in the background and, on success, makes it the activity's only
 * article and starts loading its content. A null result, whether from the API or a caught
 * exception, shows a failure toast and leaves the activity unchanged.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.R;
import com.mirito.xhby.data.PageLayoutApi;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.image.ToastUtil;

import java.util.ArrayList;

class ArticleInfoLoadTask extends AsyncTask<Void, Integer, ArticleInfo> {
	final ArticleActivity activity;

	private String articleId;

	public ArticleInfoLoadTask(final ArticleActivity activity, String articleId) {
		this.activity = activity;
		this.articleId = articleId;
	}

	protected ArticleInfo fetchArticle(Void... params) {
		ArticleInfo info = null;
		try {
			info = PageLayoutApi.getArticle(articleId);
		} catch (Exception e) {
			Logger.error(activity.TAG, "", e);
		}
		return info;
	}

	protected void showArticle(ArticleInfo article) {
		if (article != null) {
			// These fields are set before loadContent because the content task reads
			// activity.article and the entry at currentIndex.
			activity.article = article;
			activity.articles = new ArrayList<ArticleInfo>();
			activity.articles.add(article);
			activity.currentIndex = 0;
			// The title comes from the "pagelayout_name" intent extra, not from the fetched
			// article.
			String title = activity.getIntent().getStringExtra("pagelayout_name");
			activity.titleView.setText(title);
			activity.loadContent(false, true);
		} else {
			ToastUtil.show(activity.getString(R.string.get_message_failed));
		}
	}

	@Override
	protected void onPostExecute(ArticleInfo result) {
		showArticle(result);
	}

	@Override
	protected ArticleInfo doInBackground(Void... params) {
		return fetchArticle(params);
	}

}
