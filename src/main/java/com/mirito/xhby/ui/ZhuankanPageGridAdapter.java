/*
 * Supplies one page of the paper selector grid, always eight cells, from a list of ItemInfo.
 * Filled cells use the view the activity keeps in viewMap for the item's type. Positions past the
 * list get a freshly inflated, disabled blank cell with its new-item badge hidden.
 */
package com.mirito.xhby.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirito.xhby.R;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

class ZhuankanPageGridAdapter extends BaseAdapter {
	final ZhuankanPagerAdapter owner;

	private List items = null;

	public ZhuankanPageGridAdapter(ZhuankanPagerAdapter owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	// 固定显示 8 格，多出的格子为空白占位
	@Override
	public int getCount() {
		// With a 5-item list, positions 5 to 7 are blank, and items past index 7 are never shown.
		return 8;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions and a null list return null, which getView and the pager's click
		// handler treat as a blank cell.
		if (items != null && position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemInfo info = (ItemInfo) getItem(position);
		View view = null;
		if (info != null) {
			view = (View) owner.activity.viewMap.get(info.getType());
		} else {
			view = View.inflate(owner.activity, R.layout.news_zk_grid_item, null);
			view.setEnabled(false);
			ImageView badge = (ImageView) view.findViewById(R.id.icon_new);
			badge.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
