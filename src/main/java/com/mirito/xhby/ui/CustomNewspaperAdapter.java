/*
 * Shows CustomActivity's items as rows with a title and a checkbox. Toggling a box updates its
 * item through CustomCheckChangeListener, and the types "xhrb" and "njrb" get a disabled box that
 * the user cannot change.
 */
package com.mirito.xhby.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ItemInfo;

class CustomNewspaperAdapter extends BaseAdapter {
	final CustomActivity activity;

	CustomNewspaperAdapter(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null items list shows as an empty list, and getItem then yields null.
		return activity.items != null ? activity.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.items != null ? activity.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomItemHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.custom_list_item, null);
			holder = new CustomItemHolder(this);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.custom_newspaper_checkbox);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.custom_newspaper_text);

			convertView.setTag(holder);
		} else {
			holder = (CustomItemHolder) convertView.getTag();
		}

		/** 数据 */
		ItemInfo item = (ItemInfo) getItem(position);
		/** 新闻名称 */
		holder.titleView.setText(item.getName());
		// The tag is set before setChecked, and the new listener is attached only after it. As a
		// result, binding does not fire the new listener, and any listener still on a recycled box
		// reads this row's item.
		holder.checkBox.setTag(item);
		/** 是否选中 */
		holder.checkBox.setChecked(item.isVisible());
		/** 是否显示 */
		holder.checkBox.setOnCheckedChangeListener(new CustomCheckChangeListener(this));

		/** 必选项，先不做源的显隐 */
		if ("xhrb".equals(item.getType())
				|| "njrb".equals(item.getType()))
			holder.checkBox.setEnabled(false);
		else
			holder.checkBox.setEnabled(true);

		return convertView;
	}
}
