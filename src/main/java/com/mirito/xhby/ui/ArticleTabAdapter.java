/*
 * Renders the article tab rows. The base adapter builds or recycles each row, then the text, 18sp
 * size and left icon are taken from activity.tabs at the same position, so tabs must be at least
 * as long as the item array.
 */
package com.mirito.xhby.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ArticleTabAdapter extends ArrayAdapter {
	final ArticleActivity activity;

	ArticleTabAdapter(ArticleActivity activity, Context context, int resource,
			int textViewResourceId, IconTextItem[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tabView = super.getView(position, convertView, parent);
		TextView tv = (TextView) tabView.findViewById(android.R.id.text1);
		tv.setText(activity.tabs[position].text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setCompoundDrawablesWithIntrinsicBounds(
				activity.tabs[position].icon, 0, 0, 0);
		// 5dp padding, rounded to the nearest pixel
		tv.setCompoundDrawablePadding((int) (5 * activity.getResources()
				.getDisplayMetrics().density + 0.5f));
		return tabView;
	}
}
