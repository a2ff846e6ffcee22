/*
 * Binds ChannelInfo items to the platform's two-line row, putting the name on top and the
 * description with the formatted vote text below.
 */
package com.mirito.xhby.ui.xh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ChannelInfo;

/**
 * Rows of contest works: the title, then the author and the vote count.
 */
class WorkAdapter extends ArrayAdapter {
	private final Context context;

	WorkAdapter(Context context) {
		// Resource 0 is given because getView inflates its own rows.
		super(context, 0);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused; only a missing one is inflated.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Each item must be a ChannelInfo, and getOrder supplies the number put into the
		// text_vote_num string.
		ChannelInfo work = (ChannelInfo) getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(work.getName());
		((TextView) v.findViewById(android.R.id.text2)).setText(work.getDescription() + "  "
				+ String.format(context.getString(R.string.text_vote_num), work.getOrder()));
		return v;
	}
}
