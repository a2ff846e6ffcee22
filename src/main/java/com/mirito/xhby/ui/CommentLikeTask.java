package com.mirito.xhby.ui;

import android.os.AsyncTask;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.ToastUtil;

import java.util.List;

class CommentLikeTask extends AsyncTask {

	private ProductInfo productInfo = null;

	public CommentLikeTask(CommentListActivity activity, ProductInfo productInfo) {
		super();
		this.activity = activity;
		this.productInfo = productInfo;
	}

	final CommentListActivity activity;

	protected Boolean likeInBackground(Void... params) {
		if (!MyApplication.isNetworkAvailable()) {
			cancel(false);
		}
		return CommentApi.addHit(productInfo.getCode());
	}

	protected void handleResult(Boolean liked) {
		super.onPostExecute(liked);
		if (liked) {
			List list = activity.adapter.getComments();
			int index = list.indexOf(productInfo);
			int newCount = productInfo.getCount() + 1;
			productInfo.setCount(newCount);
			list.set(index, productInfo);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity.getString(R.string.comment_already_liked));
		}
		activity.loading = false;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return likeInBackground((Void[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		activity.loading = false;
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loading = true;
	}
}
